/*
 * Triggers loading of the next page as the list scrolls, reading isLastPage and isLoading from the
 * fragment's paging state.
 */
package app.itemlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.paging.PaginationScrollListener

class PagingScrollListener(
        val viewModel: ManufacturerFragment,
        visibleThreshold: Int,
        layoutManager: RecyclerView.LayoutManager,
        listener: ViewModelCallback) : PaginationScrollListener(visibleThreshold, layoutManager as LinearLayoutManager, listener) {

    override val isLastPage: Boolean
        get() = viewModel.pagingState().isLastPage

    override val isLoading: Boolean
        get() = viewModel.pagingState().isLoading

    override fun loadNextPage() {
        // Setting isLoading before posting stops repeated scroll callbacks from queueing duplicate
        // loads; the load runs later on the main thread.
        if (viewModel.pagingState().isLoading) return
        viewModel.pagingState().isLoading = true
        Handler(Looper.getMainLooper()).post { viewModel.loadItems() }
    }
}

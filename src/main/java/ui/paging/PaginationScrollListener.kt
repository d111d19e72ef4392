/*
 * Starts page loads based on a LinearLayoutManager's scroll position, and passes large vertical
 * scrolls on to an optional listener. Subclasses report isLoading and isLastPage, which gate
 * loadNextPage.
 */
package ui.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(val threshold: Int,
                                        val layoutManager: LinearLayoutManager,
                                        val listener: PaginationListener?) : RecyclerView.OnScrollListener() {
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Notify on a scroll of more than 10 pixels in either direction
        if (dy < -10 || dy > 10) {
            listener?.onNearEnd()
        }
        if (!isLoading && !isLastPage) {
            // Loading starts when the last visible row reaches the end. For example, 5 rows
            // visible from position 15 of 20 gives 20 >= 20. It also needs a valid first position
            // and at least threshold items.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= threshold) {
                loadNextPage()
            }
        }
    }

    abstract fun loadNextPage()
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

}

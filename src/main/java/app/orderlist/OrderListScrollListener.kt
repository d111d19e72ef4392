/*
 * Starts loading the next page when the end of the list scrolls into view. Loading starts only
 * while no fetch is running and isFirstLoad is true.
 */
package app.orderlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

class OrderListScrollListener(private val activity: OrderListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(activity) {
            val visibleItemCount: Int = this.layoutManager.childCount
            val totalItemCount: Int = this.layoutManager.itemCount
            val firstVisibleItemPosition: Int = this.layoutManager.findFirstVisibleItemPosition()
            if (!viewModel.isFetching && viewModel.isFirstLoad) {
                // For example, 5 visible children starting at position 15 of 20 items gives 20 >=
                // 20, which triggers a load.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) { // last item visible
                    // findFirstVisibleItemPosition returns -1 when nothing is shown, and that case
                    // starts no load.
                    if (firstVisibleItemPosition >= 0) {
                        if (!viewModel.isFetching) {
                            // isFetching is set before posting, so later scroll events skip this
                            // block until the fetch ends.
                            viewModel.isFetching = true
                            // The footer and the load run in a later main-thread message, outside
                            // this scroll callback, because RecyclerView does not allow adapter
                            // changes during a scroll callback.
                            Handler(Looper.getMainLooper()).post {
                                adapter.addLoadingFooter()
                                viewModel.loadOrders()
                            }
                        }
                    }
                }
            }
        }
    }
}

package app.orderlist

import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import network.CallResult

class ErrorHandlerFunction(
    private val activity: OrderListActivity,
    private val viewModel: OrderListViewModelNew
) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        // A Retry result gets its action replaced by SaveBagTrackingFunction. Every other result
        // is passed on unchanged.
        if (error is CallResult.Retry) {
            activity.showOrders(
                CallResult.Retry(
                    SaveBagTrackingFunction(
                        viewModel, activity
                    )
                )
            )
        } else {
            activity.showOrders(error)
        }
    }
}

package app.orderlist

import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import model.CallResult

class ErrorHandlerFunction(
    private val activity: OrderListActivity,
    private val viewModel: OrderListViewModelNew
) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        // A NoOrders result gets its action replaced by SaveBagTrackingFunction. Every other result
        // is passed on unchanged.
        if (error is CallResult.NoOrders) {
            activity.showError(
                CallResult.NoOrders(
                    SaveBagTrackingFunction(
                        viewModel, activity
                    )
                )
            )
        } else {
            activity.showError(error)
        }
    }
}

package app.orderview

import com.app.tgtg.activities.orderview.OrderActivity

/** Positive action of the order screen's cancel dialog: cancels the order shown there. */
class CancelOrderAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.getOrderViewModel().cancelOrder()
    }
}

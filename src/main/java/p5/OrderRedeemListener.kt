package p5

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/** The order screen's redeemer listener: a finished swipe (or the collect button) redeems the order. */
class OrderRedeemListener(private val activity: OrderActivity) : OrderRedeemer.RedeemListener {
    override fun onRedeem() {
        activity.getOrderViewModel().redeemOrder()
    }
}

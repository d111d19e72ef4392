package p5

import com.app.tgtg.activities.orderview.OrderActivity

/** "Collected" answer of the order screen's unredeemed prompt (TaggedObserver case 8): the order is redeemed. */
class ConfirmCollectedAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.getOrderViewModel().redeemOrder()
    }
}

/** "Not collected" answer of the order screen's unredeemed prompt: the order is marked not collected. */
class DenyCollectedAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.getOrderViewModel().setOrderNotCollected()
    }
}

package app.order.status

import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity

/** "Collected" answer of the parcel order screen's unredeemed prompt (TaggedObserver case 7): the order is redeemed. */
class ManufacturerCollectedAction(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.getViewModel().redeemOrder()
    }
}

/** "Not collected" answer of the parcel order screen's unredeemed prompt: the order is marked not collected. */
class ManufacturerNotCollectedAction(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.getViewModel().setOrderNotCollected()
    }
}

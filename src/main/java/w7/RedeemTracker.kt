package w7

import android.content.Context
import com.app.tgtg.model.remote.Order

/**
 * Records, on this device, the orders seen turning redeemed on the order screens (TaggedObserver
 * cases 7 and 8), each order id once. One instance is kept in [instance].
 */
class RedeemTracker(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences("redeemed_orders", Context.MODE_PRIVATE)

    fun track(order: Order) {
        if (order.orderId.isNotEmpty()) {
            preferences.edit().putBoolean(order.orderId, true).apply()
        }
    }

    companion object {
        @JvmField
        var instance: RedeemTracker? = null
    }
}

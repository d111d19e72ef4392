package app.callbacks

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/**
 * The app's own deferred step; [kind] picks what it does with [target].
 * Kind 5: the end of a fade-out (SwitchRunnable kind 5) — the faded view is taken out of the
 * layout (GONE). Kind 9: two seconds after the purchase was shared (ViewStateObserver kind 8) the
 * success screen goes on to its destinations.
 */
class HideOrContinueRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as View).visibility = View.GONE
            9 -> PurchaseSuccessActivity.goToDestinations(target as PurchaseSuccessActivity)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

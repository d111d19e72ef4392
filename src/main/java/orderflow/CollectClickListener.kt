package orderflow

import android.view.View
import com.app.tgtg.activities.orderview.OrderRedeemer

/** The accessible "collect" button of the redeemer: redeems at once. */
class CollectClickListener(private val redeemer: OrderRedeemer) : (View) -> Unit {
    override fun invoke(view: View) {
        redeemer.redeemListener?.onRedeem()
    }
}

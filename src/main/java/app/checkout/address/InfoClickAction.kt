/*
 * A click handler that treats any click as a buy request. It forwards the click to the overview
 * fragment's parent, which must implement OrderOverViewListener or the cast throws.
 */
package app.checkout.address

import android.view.View
import app.checkout.address.CheckoutOrderOverviewFragment as ManufactureOverviewFragment

class InfoClickAction(private val fragment: ManufactureOverviewFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        (fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyRequested()
    }
}

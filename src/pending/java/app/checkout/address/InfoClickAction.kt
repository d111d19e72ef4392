package app.checkout.address

import android.view.View

class InfoClickAction(private val fragment: ManufactureOverviewFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        (fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyRequested()
    }
}

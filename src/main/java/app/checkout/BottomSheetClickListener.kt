/*
 * Click listener that runs the base ClickListener handling first and then dismisses the checkout
 * fragment's sheet.
 */
package app.checkout

import android.view.View
import ui.ClickListener

class BottomSheetClickListener(val sheet: CheckoutFragment) : ClickListener(null) {
    override fun onClick(v: View) {
        super.onClick(v)
        CheckoutFragment.dismissSheet(sheet)
    }
}

/*
 * Click handler that dismisses the given rating sheet, ignoring the clicked view.
 */
package app.checkout.address

import android.view.View

class DismissClickHandler(private val dialog: RatingBottomSheet) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}

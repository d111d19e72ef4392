package app.checkout.address

import android.view.View

/** The rating sheet's positive button after a star was changed: moves on to the next step. */
class ShowContentAction(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.advanceStep()
    }
}

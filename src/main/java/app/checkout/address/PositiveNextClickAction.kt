package app.checkout.address

import android.view.View

/** Next on the rating sheet's positive-reasons page: moves on to the next step. */
class PositiveNextClickAction(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.advanceStep()
    }
}

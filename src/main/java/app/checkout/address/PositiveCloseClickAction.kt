package app.checkout.address

import android.view.View

/** Close on the rating sheet's positive-reasons page: sends the rating given so far and closes. */
class PositiveCloseClickAction(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.sendRating(true)
        sheet.dismiss()
    }
}

/*
 * On click, copies non-empty positive feedback into the order rating, then always advances the
 * dialog's step.
 */
package app.checkout.address

import android.view.View

class ConfirmClickHandler(private val dialog: RatingBottomSheet) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (dialog.positiveFeedback.isNotEmpty()) {
            dialog.orderRating.setPositiveReasons(dialog.positiveFeedback)
        }
        dialog.advanceStep()
    }
}

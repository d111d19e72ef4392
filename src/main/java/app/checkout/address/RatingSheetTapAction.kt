/*
 * A click handler that passes the tapped star to the sheet, together with advanceStep as the
 * follow-up action.
 */
package app.checkout.address

import android.view.View

class RatingSheetTapAction(private val owner: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onStarClicked(v) {
            owner.advanceStep()
        }
    }
}

/*
 * Forwards a star click to the sheet, passing an action that binds the positive button once per
 * shared flag.
 */
package app.checkout.address

import android.view.View
import kotlin.jvm.internal.Ref

class PositiveClickListener(
		private val owner: RatingBottomSheet,
		private val flag: Ref.BooleanRef
) : (View) -> Unit {
	override fun invoke(view: View) {
		owner.onStarClicked(view, BindPositiveButtonAction(flag, owner))
	}
}

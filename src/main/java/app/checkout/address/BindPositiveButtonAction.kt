/*
 * Binds the sheet's positive button to a content-showing action the first time it runs; the shared
 * flag makes later runs do nothing.
 */
package app.checkout.address

import kotlin.jvm.internal.Ref
import extensions.setOnClickAction as setOnClick

class BindPositiveButtonAction(
		private val alreadySetUp: Ref.BooleanRef,
		private val binding: RatingBottomSheet
) : () -> Unit {
	override fun invoke() {
		if (!alreadySetUp.element) {
			alreadySetUp.element = true

			binding.binding.btnPositive.setOnClick(ShowContentAction(binding))
		}
	}
}

package feedback

import app.checkout.address.RatingBottomSheet

/** Runs when the rating sheet's height animation ends: hands over to the step's [onDone]. */
class AnimationEndAction(
    @Suppress("UNUSED_PARAMETER") sheet: RatingBottomSheet,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : () -> Unit {
    override fun invoke() {
        onDone()
    }
}

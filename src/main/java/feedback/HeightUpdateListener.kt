package feedback

import android.animation.ValueAnimator
import android.view.View
import app.checkout.address.RatingBottomSheet

/** Applies each animated height of the rating sheet's resize to the sheet and its peek height. */
class HeightUpdateListener(
    private val sheet: RatingBottomSheet,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        val root: View = sheet.binding.root
        val params = root.layoutParams
        params.height = height
        root.layoutParams = params
        sheet.behavior.peekHeight = height
    }
}

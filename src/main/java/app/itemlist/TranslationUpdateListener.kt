/*
 * Moves the overlay vertically to follow the animated value of the captured animator.
 */
package app.itemlist

import android.animation.ValueAnimator
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class TranslationUpdateListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val animator: ValueAnimator
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the captured animator rather than the callback argument; its values must be Float,
        // or the cast throws.
        activity.binding.overlayMnu.translationY = animator.animatedValue as Float
    }
}

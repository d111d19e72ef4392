package app.itemview.ui

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

/**
 * Applies the animated value of [animator] to the target selected by [type]:
 * 0 moves the item view's title, any other value updates the location picker overlay.
 */
class AnimationUpdateListener(
    private val obj: Any,
    private val animator: ValueAnimator,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Reads the value from the constructor's animator, not the passed animation; the value must be
     * a Float and obj must match type, or a cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val activity = obj as ItemViewActivity
                activity.binding.titleView.translationY = animator.animatedValue as Float
            }
            else -> {
                val overlay = obj as LocationPickerOverlay
                overlay.fraction = animator.animatedValue as Float
                // Redraws so the new fraction becomes visible.
                overlay.invalidate()
            }
        }
    }
}

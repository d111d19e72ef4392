package app.discover

import android.animation.ValueAnimator
import android.view.View

/**
 * Scales [view] evenly to the animated Float value (a rating star's pulse); [kind] names the
 * phase that asked (0 for both the growing and the shrinking half).
 */
class StarScaleUpdateListener(private val view: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}

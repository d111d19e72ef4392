/*
 * Copies each animated Float value onto both scale axes of one view, so it scales evenly; an
 * animator whose values are not Float throws.
 */
package app.order.reminder

import android.animation.ValueAnimator
import android.view.View

class ViewScaleAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.scaleX = valueAnimator.animatedValue as Float
        view.scaleY = valueAnimator.animatedValue as Float
    }
}

package order

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

/**
 * Applies each animated Int height to [params] and lays [view] out again (SwitchRunnable kind 7:
 * the order status card shrinking by its help text).
 */
class HeightUpdateListener(
    private val params: LinearLayout.LayoutParams,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        params.height = animation.animatedValue as Int
        view.requestLayout()
    }
}

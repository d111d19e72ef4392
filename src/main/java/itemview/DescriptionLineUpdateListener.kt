package itemview

import android.animation.ValueAnimator
import android.widget.TextView

/** Sets the description's height to each value of an Int animator (the read-more unfold). */
class DescriptionLineUpdateListener(private val description: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        description.height = animation.animatedValue as Int
    }
}

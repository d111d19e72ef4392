package app.order.reminder

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import app.checkout.address.RatingBottomSheet
import com.app.tgtg.R

/**
 * ValueAnimatorUpdater applies the animator's Int value as a height.
 *
 * Kind 0 resizes the card view of a [Presenter]; any other kind resizes the
 * root view of a [RatingBottomSheet] and passes the value to its behaviour.
 */
class ValueAnimatorUpdater(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Any kind other than 0 is treated as a RatingBottomSheet target.
        when (kind) {
            0 -> {
                (target as Presenter).run {
                    findViewById<CardView>(R.id.cardView).layoutParams.apply {
                        // The animator must produce Ints, as from ValueAnimator.ofInt, or this
                        // cast throws ClassCastException.
                        height = animator.animatedValue as Int
                    }
                    // Setting the layout params height alone does not trigger a layout pass;
                    // requestLayout applies it each frame.
                    findViewById<CardView>(R.id.cardView).requestLayout()
                }
            }

            else -> {
                (target as RatingBottomSheet).run {
                    binding.run {
                        root.layoutParams.apply {
                            height = animator.animatedValue as Int
                        }
                        root.requestLayout()
                    }
                    behavior.run {
                        setPeekHeight(animator.animatedValue as Int)
                    }
                }
            }
        }
    }
}

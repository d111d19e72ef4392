/*
 * Forwards each ValueAnimator frame to a target chosen by the integer kind. With 0 it animates the
 * top padding of the DiscoverFragment bucket list, with 1 it scales a View evenly, and with any
 * other value it animates the height of the R.id.cardView card. The caller must pair kind with a
 * matching target and an animator of Int or Float values, or the casts throw.
 */
package app.ui.discover

import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import app.order.reminder.Presenter as ReminderFragment
import com.app.tgtg.R

class AnimationUpdateListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as DiscoverFragment).binding!!.bucketListRecyclerView.apply {
                    // Only the top padding animates. The bottom padding keeps pendingCount, which
                    // PaddingUpdateConsumer computes, and scrolling to 0 keeps the list pinned
                    // while its padding moves.
                    setPadding(paddingLeft, (animation.animatedValue as Int), paddingRight, target.pendingCount)
                    scrollToPosition(0)
                }
            }
            1 -> {
                (target as View).run {
                    scaleX = animation.animatedValue as Float
                    scaleY = animation.animatedValue as Float
                    return
                }
            }
            else -> {
                (target as ReminderFragment).run {
                    (findViewById<android.view.View>(R.id.cardView) as CardView).layoutParams.height =
                        (animation.animatedValue as Int)
                    (findViewById<android.view.View>(R.id.cardView) as CardView).requestLayout()
                }

            }
        }
    }
}

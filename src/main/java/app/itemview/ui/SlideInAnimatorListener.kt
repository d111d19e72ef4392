/*
 * Listens to the FOMO layout's slide-in. When the slide starts, a PurchaseEndTimer starts for the
 * item's purchase end time. When it ends, the bottom shadow appears and the price fades in while
 * sliding back over 500 ms.
 */
package app.itemview.ui

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.app.tgtg.activities.itemview.ItemViewActivity
import util.dp
import util.DateParser.toMillis

class SlideInAnimatorListener(private val activity: ItemViewActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // The item must be loaded; a null item throws here, at the start of the animation.
        val purchaseEnd = toMillis(activity.viewModel.item.value!!.purchaseEnd)
        PurchaseEndTimer(purchaseEnd, activity).start()
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.binding.bottomNavShadow.visibility = View.VISIBLE
        activity.binding.priceView.animate().alpha(1.0f).translationXBy(26.dp.toFloat())
            .setInterpolator(DecelerateInterpolator()).setDuration(500L).start()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}

/*
 * Listens to the fomo layout's slide-up. On start it launches a countdown to the item's purchase
 * end; on end it shows the bottom shadow and brings the timer into view.
 */
package app.itemlist

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import util.DateParser
import util.ViewUtils

class FomoAnimatorListener(private val activity: ManufacturerItemDetailsActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The non-null assertion throws if no item is loaded when the animation starts.
        val item = activity.viewModel.itemLiveData.value!!

        val timeLeft = DateParser.millisUntil(item.purchaseEnd)

        FomoCountdownTimer(timeLeft, activity).start()
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.bottomNavShadowMnu.visibility = View.VISIBLE

        // Fades the timer in and moves it right by 26 dp, which cancels the -26 dp offset that
        // FomoLayoutAction sets before the slide.
        activity.binding.fomoTimerMnu.animate()
            .alpha(1f)
            .translationXBy(ViewUtils.dp(26).toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500).start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

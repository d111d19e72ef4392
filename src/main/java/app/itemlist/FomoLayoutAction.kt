/*
 * Animation callback that, only when the view model's showFomo is true, reveals the fomo layout
 * and slides it up 26 dp over 300 ms.
 */
package app.itemlist

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import databinding.ManufacturerItemDetailsBinding
import util.ViewUtils

class FomoLayoutAction(
    private val activity: ManufacturerItemDetailsActivity,
    private val binding: ManufacturerItemDetailsBinding
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        if (activity.viewModel.showFomo) {
            // The timer starts invisible and 26 dp to the left, so FomoAnimatorListener can fade
            // it in and slide it back to zero offset.
            binding.fomoTimerMnu.alpha = 0f
            binding.fomoTimerMnu.translationX = -ViewUtils.dp(26).toFloat()
            binding.fomoLayoutMnu.visibility = View.VISIBLE

            activity.binding.fomoLayoutMnu.animate()
                .translationYBy(-ViewUtils.dp(26).toFloat())
                .setListener(FomoAnimatorListener(activity))
                .setDuration(300).start()
        }
    }
}

/*
 * An animation-end callback that, only when showFomo is set, hides and offsets the price, shows
 * the FOMO layout and slides it up by 26 dp. SlideInAnimatorListener then carries on from the
 * start and end of that slide.
 */
package app.itemview.ui

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.databinding.ItemDetailViews
import util.dp

class FomoAnimationEnd(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailViews
) : (Animation) -> Unit {

    override fun invoke(endAnimation: Animation) {
        if (activity.viewModel.showFomo) {
            binding.priceView.alpha = 0.0f
            // The price is shifted 26 dp left, so SlideInAnimatorListener's translationXBy of 26
            // dp brings its offset back to zero.
            binding.priceView.translationX = -26.dp.toFloat()
            binding.fomoLayout.visibility = View.VISIBLE
            val animator = activity.binding.fomoLayout.animate().translationYBy(-26.dp.toFloat())
            animator.setListener(SlideInAnimatorListener(activity))
            animator.setDuration(300L).start()
        }
    }
}

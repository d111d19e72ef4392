/*
 * An animation-end callback that makes the item screen's bottom bar, and normally its shadow,
 * visible.
 */
package app.itemview.ui

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.databinding.ItemDetailViews

class BottomNavVisibilityAction(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailViews
) : (Animation) -> Unit {

    override fun invoke(endAnimation: Animation) {
        // With showFomo set, the shadow stays hidden here, and SlideInAnimatorListener shows it
        // once the slide-in ends.
        if (!activity.viewModel.showFomo) {
            binding.bottomNavShadow.visibility = View.VISIBLE
        }
        binding.bottomBar.visibility = View.VISIBLE
    }
}

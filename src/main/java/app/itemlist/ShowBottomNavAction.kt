/*
 * Animation callback that always shows the bottom nav layout and shows its shadow only when fomo
 * is off.
 */
package app.itemlist

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import databinding.ManufacturerItemDetailsBinding

class ShowBottomNavAction(
    private val activity: ManufacturerItemDetailsActivity,
    private val binding: ManufacturerItemDetailsBinding
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        // When fomo is shown, the shadow stays hidden until FomoAnimatorListener reveals it at the
        // end of the fomo slide.
        if (!activity.viewModel.showFomo) {
            binding.bottomNavShadowMnu.visibility = View.VISIBLE
        }

        binding.bottomNavLayoutMnu.visibility = View.VISIBLE
    }
}

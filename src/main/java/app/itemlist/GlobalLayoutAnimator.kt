/*
 * After the details layout is laid out, reserves bottom padding for the bottom sheet and slides
 * the sheet up from below. The animation listener receives ShowBottomNavAction and
 * FomoLayoutAction. The animation starts 500 ms later on the main thread through
 * AnimationStartRunnable.
 */
package app.itemlist

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import databinding.ManufacturerItemDetailsBinding
import app.navigation.AppHelpers
import util.AnimationCallbackListener
import util.ViewUtils

class GlobalLayoutAnimator(
    private val view: View,
    private val binding: ManufacturerItemDetailsBinding,
    private val activity: ManufacturerItemDetailsActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first so this setup runs on the first layout pass only;
        // otherwise it would run on every layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // When fomo is shown, the padding grows by 26 dp, the same distance the fomo layout rises.
        AppHelpers.addPadding(
            binding.itemViewScrollViewMnu, 0,
            if (!activity.viewModel.showFomo) binding.bottomSheetMnu.height else binding.bottomSheetMnu.height + ViewUtils.dp(
                13 * 2
            ), 7
        )
        // The sheet starts 1.5 heights below its place, so a 200 px sheet starts 300 px down.
        val animation = TranslateAnimation(
            0f,
            0f,
            (binding.bottomSheetMnu.height * 1.5).toFloat(),
            0f
        )

        animation.duration = 500
        animation.setAnimationListener(
            AnimationCallbackListener(
                ShowBottomNavAction(activity, binding),
                FomoLayoutAction(activity, binding),
            )
        )

        Handler(
            Looper.getMainLooper()
        ).postDelayed(AnimationStartRunnable(binding, animation), 500)
    }
}

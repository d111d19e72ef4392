package app.itemview.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailViews
import app.navigation.AppHelpers
import com.app.tgtg.activities.itemview.ItemViewActivity
import util.AnimationCallbackListener
import util.ViewUtils

/**
 * Runs once the item screen's bottom bar [view] has been laid out: pads the scroll view so the
 * content stays clear of the bar and slides the bar in from below (the item screen's twin of
 * app.itemlist.GlobalLayoutAnimator).
 */
class BottomNavLayoutListener(
    private val view: View,
    private val binding: ItemDetailViews,
    private val activity: ItemViewActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so this runs once; later layouts would restart the animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Bottom padding keeps content clear of the bar, plus 26dp when the fomo bar shows.
        AppHelpers.addPadding(
            binding.scrollView, 0,
            if (!activity.viewModel.showFomo) binding.bottomBar.height else binding.bottomBar.height + ViewUtils.dp(
                13 * 2
            ), 7
        )
        // Starts 1.5 bar heights below, e.g. 200 px bar gives 300 px.
        val animation = TranslateAnimation(0f, 0f, (binding.bottomBar.height * 1.5).toFloat(), 0f)
        animation.duration = 500
        animation.setAnimationListener(
            AnimationCallbackListener(
                BottomNavVisibilityAction(activity, binding),
                FomoAnimationEnd(activity, binding),
            )
        )
        // The slide starts 500 ms after layout.
        Handler(Looper.getMainLooper()).postDelayed(AnimationStartRunnable(binding, animation), 500)
    }
}

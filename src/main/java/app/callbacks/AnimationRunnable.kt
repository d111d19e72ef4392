package app.callbacks

import android.view.animation.Animation
import app.databinding.LottieButtonViews

/**
 * Starts [animation] later; [kind] picks the view. Kind 4: the overlay image of the purchase
 * success screen (SwitchRunnable kind 9).
 */
class AnimationRunnable(
    private val target: Any,
    private val animation: Animation,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as LottieButtonViews).overlayImageView.startAnimation(animation)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

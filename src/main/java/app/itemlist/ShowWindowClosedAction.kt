/*
 * Animation callback that puts the details screen into its window-closed state. It refreshes the
 * action button and slides the bottom sheet in over 1000 ms. It dims the screen to 0.4 alpha and
 * fades the overlay out. It fades the store info over 500 ms and then runs WindowClosedCallback.
 */
package app.itemlist

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import util.AnimationListener as AnimationEndListener

class ShowWindowClosedAction(private val activity: ManufacturerItemDetailsActivity) : (Animation) -> Unit {
    companion object {
        const val DURATION_MS = 1000L
        const val TARGET_ALPHA = 0.4f
        const val FADE_MS = 500L
    }

    override fun invoke(it: Animation) {
        activity.updateActionButton()

        // The bottom sheet slides in from one and a half of its heights below its place
        val translateY = (activity.binding.bottomSheetMnu.height * 1.5).toFloat()

        val animation = TranslateAnimation(0f, 0f, translateY, 0f);
        animation.duration = DURATION_MS
        // fillAfter keeps the sheet at its end position after the animation finishes, instead of
        // snapping back.
        animation.fillAfter = true

        activity.binding.bottomSheetMnu.startAnimation(animation)

        activity.binding.dimOverlayMnu.animate().alpha(TARGET_ALPHA)
            .setDuration(DURATION_MS).start()

        activity.binding.overlayMnu.animate().alpha(0f).setDuration(DURATION_MS).start()

        // This fade is shorter, so WindowClosedCallback fires halfway through the 1000 ms slide.
        activity.binding.storeInfoMnu.animate().alpha(0f).setDuration(FADE_MS)
            .setListener(AnimationEndListener().apply { endAction = WindowClosedCallback(activity) }).start()

        activity.binding.overlayMnu.animate()
            .alpha(0f)
            .setDuration(DURATION_MS)
            .start()

        activity.binding.windowClosedTextMnu.text =
            activity.getText(R.string.store_item_label_window_closed)
    }
}

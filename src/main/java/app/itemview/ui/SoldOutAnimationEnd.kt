/*
 * An animation-end callback that puts the item screen into its sold-out state. It updates the
 * button, marks the item sold out, slides the price container back up from below, and fades the
 * close button, title and description title before the reserve button gets the window-closed
 * label.
 */
package app.itemview.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import util.SimpleAnimatorListener as AnimatorCallbacks

class SoldOutAnimationEnd(private val activity: ItemViewActivity) : (Animation) -> Unit {

    override fun invoke(endAnimation: Animation) {
        activity.updateButton()
        activity.viewModel.markSoldOut()
        // The price container starts 1.5 heights below its place and ends at zero; for example, a
        // 40 px height gives a 60 px start offset.
        val translateUp = (activity.binding.priceContainer.height * 1.5).toFloat()
        val translate: Animation = TranslateAnimation(0.0f, 0.0f, translateUp, 0.0f)
        translate.duration = 1000L
        translate.fillAfter = true
        activity.binding.priceContainer.startAnimation(translate)
        val binding = activity.binding
        binding.closeButton.animate().alpha(0.4f).setDuration(1000L).start()
        binding.titleView.animate().alpha(0.0f).setDuration(1000L).start()
        val fadeOut = binding.descriptionTitle.animate().alpha(0.0f).setDuration(500L)
        val callbacks = AnimatorCallbacks()
        // The description title becomes GONE only after its 500 ms fade, so the layout collapses
        // once it is already invisible.
        callbacks.onEnd = { activity.binding.descriptionTitle.visibility = View.GONE }
        fadeOut.setListener(callbacks).start()
        binding.titleView.animate().alpha(0.0f).setDuration(1000L).start()
        activity.binding.reserveButton.text = activity.getText(R.string.store_item_label_window_closed)
    }
}

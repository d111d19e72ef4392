/*
 * A Runnable that starts the given translate animation on the binding's price container.
 */
package app.itemview.ui

import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailViews

class AnimationStartRunnable(
    private val binding: ItemDetailViews,
    private val animation: TranslateAnimation
) : Runnable {

    override fun run() {
        binding.priceContainer.startAnimation(animation)
    }
}

/*
 * Runnable that starts the given translate animation on the bottom sheet, so its start can be
 * posted with a delay.
 */
package app.itemlist

import android.view.animation.TranslateAnimation
import databinding.ManufacturerItemDetailsBinding

class AnimationStartRunnable(
    private val binding: ManufacturerItemDetailsBinding,
    private val animation: TranslateAnimation
) : Runnable {
    override fun run() {
        binding.bottomSheetMnu.startAnimation(animation)
    }
}

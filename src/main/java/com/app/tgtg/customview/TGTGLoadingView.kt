/*
 * A Lottie view that loads a logo animation from the assets and ties playback to visibility.
 * Becoming VISIBLE restarts playback from the midpoint, and INVISIBLE or GONE pauses it.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import util.ViewUtils

class TGTGLoadingView(context: Context?, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {

    private companion object {
        const val DEFAULT_PADDING = 8
    }

    init {
        // Loading is asynchronous, so the composition is set only when the listener fires.
        LottieCompositionFactory.fromAsset(getContext(), "logo_animation.json").addListener { composition -> setComposition(composition) }
        val defaultPaddingPx = ViewUtils.dpToPx(DEFAULT_PADDING)
        // Left and right get the full padding, top gets half, and bottom gets none.
        this.setPadding(defaultPaddingPx, defaultPaddingPx/2, defaultPaddingPx, 0)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                progress = 0.5f // Logo start at the middle of the animation
                playAnimation()
            }
            // Pausing keeps the position, but the next VISIBLE resets progress to 0.5 anyway.
            INVISIBLE, GONE -> {
                pauseAnimation()
            }
        }
    }

}

/*
 * A LinearLayoutManager whose smoothScrollToPosition starts a scroller with its own per-pixel
 * timing. Callers still use RecyclerView.smoothScrollToPosition as usual, and this layout manager
 * builds the scroller.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Each request gets a new scroller, because a SmoothScroller is not reused after it stops.
        val smoothScroller: RecyclerView.SmoothScroller = SpeedyScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class SpeedyScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The value is milliseconds per pixel. On a 480 dpi screen, 50 / 480 ≈ 0.104 ms per
            // pixel, so 1000 px takes about 104 ms. LinearSmoothScroller's default numerator is
            // 25.
            return 50f / displayMetrics.densityDpi
        }
    }
}

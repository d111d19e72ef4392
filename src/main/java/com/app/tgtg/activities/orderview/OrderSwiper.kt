package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {
    private var thumbDrawable: Drawable? = null

    // The field's initializer runs after the seek bar's constructor, which set the layout's thumb
    // already: that thumb is taken again here.
    init {
        thumbDrawable = thumb
    }

    // Ignores presses that start to the right of the thumb.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Until a thumb has been set, or when the event is null, every touch is swallowed by
        // returning false.
        thumbDrawable?.bounds?.takeIf {
            event != null
        }?.let {
            // With thumb bounds left 0 and width 48, a press at x=60 is refused and one at x=40
            // passes; only ACTION_DOWN is checked, so later moves are never filtered.
            return !(event?.action == MotionEvent.ACTION_DOWN && event.x > it.left + it.width()) && super.dispatchTouchEvent(event)
        } ?: return false
    }

    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        // The reference is kept because the thumb bounds are read on every touch.
        thumbDrawable = thumb
    }
}

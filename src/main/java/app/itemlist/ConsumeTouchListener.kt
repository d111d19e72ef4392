package app.itemlist

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Intercepts every touch event on the list.
 */
class ConsumeTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Returning true claims every gesture, so items and scrolling get no touches.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true
    }
}

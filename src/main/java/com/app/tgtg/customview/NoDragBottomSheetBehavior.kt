package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * <p> Use this behavior for bottom sheet when you don't want it dragging up and down. </p>
 * <p> Example usage:
 *  <code> app:layout_behavior="com.app.tgtg.customview.NoDragBottomSheetBehavior"</code>
 *  </p>
 */
class NoDragBottomSheetBehavior<V: View?> : BottomSheetBehavior<View?> {


    constructor(): super()
    /**
     * context must be non-null, because !! throws on null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)


    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        event: MotionEvent
    ): Boolean {
        return when(event.action) {
            // Move events return false without reaching the superclass, so the sheet does not
            // follow drags. Every other action passes through.
            MotionEvent.ACTION_MOVE -> false
            else -> super.onTouchEvent(parent, child, event)
        }
    }

}

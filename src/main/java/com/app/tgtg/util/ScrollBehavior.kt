/*
 * A CoordinatorLayout behavior that accepts only purely vertical nested scrolls and, when each one
 * stops, nudges two clamped offsets according to the scroll type, leaving layout to the default
 * behavior.
 */
package com.app.tgtg.util

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import kotlin.math.max
import kotlin.math.min

class ScrollBehavior : CoordinatorLayout.Behavior<View>() {

    private var offsetUp = 0
    private var offsetDown = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // This is an equality check, not a bit test, so a scroll that reports both axes is
        // declined.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        when {
            // With the standard types, a touch scroll (0) takes the no-op branch and a non-touch
            // scroll (1) takes a step of max(0, 1) = 1: offsetUp 3 becomes 2 and offsetDown -3
            // becomes -2.
            type > 0 -> {
                offsetUp =
                    max(0, offsetUp - max(type / 2, 1))
                offsetDown =
                    min(0, offsetDown + max(type / 2, 1))
            }
            type < 0 -> {
                offsetUp =
                    min(0, offsetUp - type)
                offsetDown =
                    max(0, offsetDown + type)
                throw NullPointerException()
            }
            else -> {
                //NOOP
            }
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}

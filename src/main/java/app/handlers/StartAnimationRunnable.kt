package app.handlers

import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Starts [animation] on the order screen's bottom sheet (TaggedObserver case 8). Kind 2 slides
 * the sheet in, so it is made visible first; kind 1 slides it out.
 */
class StartAnimationRunnable(
    private val activity: OrderActivity,
    private val animation: Animation,
    private val kind: Int
) : Runnable {
    override fun run() {
        val sheet = activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout
        if (kind == 2) {
            sheet.visibility = View.VISIBLE
        }
        sheet.startAnimation(animation)
    }
}

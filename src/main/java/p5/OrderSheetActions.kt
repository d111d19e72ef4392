package p5

import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Start of the order bottom sheet's slide-in (TaggedObserver case 8): the sheet becomes visible. */
class AnimationStartAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        (activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout).visibility = View.VISIBLE
    }
}

/** End of the order bottom sheet's slide-in: the sheet rests collapsed, at its peek height. */
class AnimationEndAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

/**
 * End of the redeemer's fade-out on a redeemed order: the redeemer and the sheet that holds it,
 * with its tap-to-collect button, leave the layout (as they do for a cancelled order).
 */
class HideRedeemerAction(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        (activity.findCachedView(R.id.orderRedeemer) as OrderRedeemer).visibility = View.GONE
        (activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout).apply {
            // The slide-in's animation keeps its end state (fillAfter): while a view holds it, it is drawn though GONE.
            clearAnimation()
            visibility = View.GONE
        }
    }
}

/** The tap-to-collect button once pickup has started: starts the collection (fade, then redeem). */
class TapToCollectAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        OrderActivity.animateToCollect(activity)
    }
}

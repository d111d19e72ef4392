package orderflow

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** End of the order screen's tooltip fade-out: the tooltip leaves the layout. */
class TooltipDismisser(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        activity.findViewById<View>(R.id.tooltip).visibility = View.GONE
    }
}

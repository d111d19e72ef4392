package discover

import android.view.View
import android.view.ViewTreeObserver
import app.discover.OrderRowView

/**
 * Waits for the rating row's thank-you line ([view], made visible at alpha 0 when the prompt folds
 * away, MultiActionConsumer kind 5) to be laid out, then fades it in over 500 ms, once the
 * prompt's own 500 ms fades are over.
 */
class TitleLayoutListener(
    private val view: View,
    @Suppress("UNUSED_PARAMETER") row: OrderRowView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.animate().alpha(1f).setStartDelay(500L).setDuration(500L)
    }
}

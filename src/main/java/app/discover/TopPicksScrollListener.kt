package app.discover

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls of 10 px or less, and purely vertical scrolls, trigger no tracking.
 */
class TopPicksScrollListener(private val listener: TopPicksView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only re-track visible items on a noticeable horizontal scroll
        if (dx > 10 || dx < -10) {
            listener.trackVisibleItems()
        }
    }
}

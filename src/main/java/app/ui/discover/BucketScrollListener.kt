/*
 * Relays bucket list scrolling to DiscoverFragment, showing the recommendation tooltip once
 * scrolling stops.
 */
package app.ui.discover

import androidx.recyclerview.widget.RecyclerView

class BucketScrollListener(private val owner: DiscoverFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.showRecommendationTooltip()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Steps of 10 px or less either way are ignored. For example, dy = 10 is skipped and dy =
        // -11 refreshes the visible items.
        if (dy > 10 || dy < -10) {
            owner.updateVisibleItems()
        }
    }
}

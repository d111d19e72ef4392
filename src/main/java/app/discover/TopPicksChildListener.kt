/*
 * Records an item impression whenever a filled or compact item view is attached inside the top
 * picks list. It tags each impression with the filler type of the row currently bound to the
 * TopPicksView.
 */
package app.discover

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.Top3DiscoverRow
import cards.CompactItemView
import com.app.tgtg.model.remote.item.response.Item
import discover.view.FilledDiscoverItemView
import tracking.ImpressionTracker as ItemTracker

class TopPicksChildListener(
    private val context: Context,
    private val topPicks: TopPicksView
) : RecyclerView.OnChildAttachStateChangeListener {

    /**
     * The two type checks below are independent, so a view is tracked by each block whose type it
     * matches.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        if (view is FilledDiscoverItemView) {
            val item = view.item
            if (item is Item) {
                // topPicks.discoverRow must already be a Top3DiscoverRow, or the cast throws.
                ItemTracker.getInstance(context)
                    .trackImpression(item, (topPicks.discoverRow as Top3DiscoverRow).bucket.fillerType)
            }
        }
        if (view is CompactItemView) {
            val item = view.item
            if (item is Item) {
                ItemTracker.getInstance(context)
                    .trackImpression(item, (topPicks.discoverRow as Top3DiscoverRow).bucket.fillerType)
            }
        }
    }

    /**
     * Leaving the window records nothing; impressions are reported only on attach.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        // Do nothing
    }
}

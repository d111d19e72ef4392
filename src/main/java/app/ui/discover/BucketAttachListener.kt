/*
 * Saves and restores the horizontal scroll offsets of discover bucket rows as the outer
 * RecyclerView detaches and reattaches them. On detach, BucketViewHolder and TopPicksView report
 * each shown item to FavouriteManager with the bucket's fillerType. They then store the inner
 * list's offset in the owner, keyed by the row's title text. On attach, all three row types look
 * up that offset and scroll to it, either at once or through a BucketRowLayoutListener after the
 * next layout. Rows with the same title share one stored offset.
 */
package app.ui.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketRowView
import app.discover.BucketViewHolder
import app.discover.TopPicksView
import app.discover.rows.Top3DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import androidx.core.view.ViewCompat
import tracking.ImpressionTracker as FavouriteManager
import tracking.markFavourite
import app.ui.discover.BucketRowLayoutListener
import app.ui.discover.BucketRowLayoutListener as HomeScreenNavigation
import app.ui.discover.BucketRowLayoutListener as FetchUserCoroutine

class BucketAttachListener(private val owner: DiscoverFragment) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        // Restores the horizontal scroll offset stored for the bucket's title
        if (view is BucketViewHolder) {
            // The key is the visible title text, so the stored offset follows the title and not
            // the adapter position.
            val position = owner.getBucketPosition(view.binding.title.text.toString())
            view.binding.itemList.apply {
                // A list that is not laid out, or is waiting for layout, has no extent to scroll
                // yet. The scroll is therefore deferred to a layout change listener that carries
                // the offset.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    // scrollBy is relative, so the stored offset is restored exactly only when the
                    // inner list starts at its beginning.
                    scrollBy(position, 0)
                } else {
                    // HomeScreenNavigation, FetchUserCoroutine and BucketRowLayoutListener are the
                    // same class imported under three names.
                    addOnLayoutChangeListener(HomeScreenNavigation(position))
                }
            }
        }
        if (view is TopPicksView) {
            val position = owner.getBucketPosition(view.binding.titleView.text.toString())
            view.binding.recyclerView.apply {
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    scrollBy(position, 0)
                } else {
                    addOnLayoutChangeListener(FetchUserCoroutine(position))
                }
            }
        }
        if (view is BucketRowView) {
            val position = owner.getBucketPosition(view.binding.title.text.toString())
            view.binding.itemList.apply {
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    scrollBy(position, 0)
                } else {
                    addOnLayoutChangeListener(BucketRowLayoutListener(position))
                }
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        when (view) {
            is BucketViewHolder -> {
                // Each item still held by the row is passed to markFavourite together with the
                // bucket's filler type.
                view.itemsHolder.items.forEach {
                    FavouriteManager.getInstance(view.context).markFavourite(it, (view.data as DiscoverBucket).fillerType)
                }
                // Saves the current horizontal pixel offset so that the next attach of a row with
                // this title can scroll back to it.
                owner.setBucketPosition(view.binding.title.text.toString(), view.binding.itemList.computeHorizontalScrollOffset())
            }
            is TopPicksView -> {
                view.itemsHolder.items.forEach {
                    FavouriteManager.getInstance(view.context).markFavourite(it, (view.discoverRow as Top3DiscoverRow).bucket.fillerType)
                }
                owner.setBucketPosition(view.binding.titleView.text.toString(), view.binding.recyclerView.computeHorizontalScrollOffset())
            }
        }
    }
}

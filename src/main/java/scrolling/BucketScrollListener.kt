package scrolling

import app.discover.BucketViewHolder
import app.discover.DiscoverAdapter

/**
 * Passes a row's sideways scroll offset on to the feed adapter's bucketPositionConsumer (the
 * fragment keeps it per display type). [kind] names the row kind that reports: 4 the top picks,
 * 8 an item bucket; both are handled alike.
 */
class BucketScrollListener(private val adapter: DiscoverAdapter, val kind: Int) : BucketViewHolder.Callback {
    override fun onRowScrolled(key: String, offset: Int) {
        adapter.bucketPositionConsumer?.invoke(key, offset)
    }
}

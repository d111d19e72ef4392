package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The top-3 carousel of an ITEM bucket shown as TOP3. */
class Top3DiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_top_magic_bag_view

    /**
     * Drops the bucket's items that have no item id: they can be neither opened nor made a
     * favourite.
     */
    fun retainsOnlyValidItems() {
        bucket.items = bucket.items?.filter { it.information.itemId.isNotBlank() }
    }
}

package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A STORE bucket: a row of store cards. */
class StoreDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_supermarket_bucket_view
}

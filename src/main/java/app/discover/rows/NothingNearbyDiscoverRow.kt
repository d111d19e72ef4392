package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Header shown when nothing is on offer within the search radius. */
class NothingNearbyDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_nothing_within_distance_view
}

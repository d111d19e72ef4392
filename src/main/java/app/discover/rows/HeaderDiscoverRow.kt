package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Header shown when everything nearby is sold out ([soldOut]) or almost sold out. */
class HeaderDiscoverRow(bucket: DiscoverBucket, val soldOut: Boolean) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_almost_sold_out_view
}

package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The donation card; the bucket carries the donation item. */
class DonationDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_donation_view
}

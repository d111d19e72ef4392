package app.discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The "how it works" card; [isShowCloseButton] lets the user dismiss it. */
class HowItWorksDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    var isShowCloseButton: Boolean = true
}

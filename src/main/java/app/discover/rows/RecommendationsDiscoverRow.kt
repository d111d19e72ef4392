package app.discover.rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The card that asks the user to switch recommendations on. */
class RecommendationsDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket) {
    override fun getLayoutFile(): Int = R.layout.discover_recommendation_preferences
}

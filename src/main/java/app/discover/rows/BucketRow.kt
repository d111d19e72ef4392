package app.discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A feed row that wraps one bucket of the discover response. [isEdgeToEdge] lets a card fill the
 * row's width; inside a carousel the cards keep their margins.
 */
abstract class BucketRow(val bucket: DiscoverBucket) : DiscoverRow() {
    var isEdgeToEdge: Boolean = false
}

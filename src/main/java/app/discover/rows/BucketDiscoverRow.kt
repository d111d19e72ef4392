package app.discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** An action bucket shown as a card of its own (the job application card). */
class BucketDiscoverRow(bucket: DiscoverBucket) : BucketRow(bucket)

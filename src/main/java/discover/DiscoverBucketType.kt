package discover

import com.app.tgtg.model.remote.discover.request.SupportedBucket

/**
 * The bucket types of the discover response (DiscoverBucket.bucketType holds the name).
 */
enum class DiscoverBucketType {
    ACTION,
    HEADER,
    ITEM,
    STORE;

    companion object {
        /**
         * What the feed can show, sent with each discover request: the action cards and headers it
         * has rows for; ITEM and STORE buckets of any display type (no list).
         */
        @JvmStatic
        fun supportedBuckets(): List<SupportedBucket> = listOf(
            SupportedBucket(
                ACTION.name,
                listOf("HOW_IT_WORKS", "JOB_APPLICATION", "CAROUSEL", "DONATION", "MANAGE_PREFERENCES", "ENABLE_PREFERENCES", "RATE_ORDER")
            ),
            SupportedBucket(HEADER.name, listOf("NOTHING_NEARBY", "SOLD_OUT", "ALMOST_SOLD_OUT", "NOT_LIVE_HERE")),
            SupportedBucket(ITEM.name, null),
            SupportedBucket(STORE.name, null),
        )
    }
}

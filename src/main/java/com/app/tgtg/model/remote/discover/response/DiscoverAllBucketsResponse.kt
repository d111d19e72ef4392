/*
 * The decoded answer of the all-buckets discover call: the feed's buckets in the order sent, plus
 * an availability status string.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("discover_buckets")
    val discoverBuckets: List<DiscoverBucket> = emptyList(),

    @SerialName("item_availability_status")
    val itemAvailabilityStatus: String? = null,
)

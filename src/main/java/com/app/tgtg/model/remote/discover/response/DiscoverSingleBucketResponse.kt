/*
 * Holds one bucket page; a missing key yields an empty bucket.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    val bucket: DiscoverBucket = DiscoverBucket(),
)

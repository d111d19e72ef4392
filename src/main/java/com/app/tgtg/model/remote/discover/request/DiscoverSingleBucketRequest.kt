package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of one bucket, for the user at origin within radius kilometres.
 */
@Serializable
data class DiscoverSingleBucketRequest(
    val origin: LatLngInfo? = null,

    val radius: Double = 0.0,

    @SerialName("user_id")
    val userId: String? = null,

    val paging: SingleBucketPaging = SingleBucketPaging(),

    val bucket: BucketFillerType = BucketFillerType(),
)

package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The whole discover feed for the user at origin within radius kilometres, limited to the
 * buckets the app can show.
 */
@Serializable
data class DiscoverAllBucketsRequest(
    val origin: LatLngInfo? = null,

    val radius: Double = 0.0,

    @SerialName("supported_buckets")
    val supportedBuckets: List<SupportedBucket> = emptyList(),

    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("session_id")
    val sessionId: String? = null,

    @SerialName("debug_mode")
    val debugMode: Boolean = false,
)

package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A support ticket from a consumer about one order, with the ids of any pictures uploaded for it.
 */
@Serializable
data class ConsumerSupportRequest(
    @SerialName("order_id")
    val orderId: String? = null,
    val topic: String? = null,
    val message: String? = null,
    @SerialName("picture_ids")
    val pictureIds: List<String> = emptyList(),
)

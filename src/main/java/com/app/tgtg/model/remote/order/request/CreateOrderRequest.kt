package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reserves itemCount bags of the item named in the path.
 */
@Serializable
data class CreateOrderRequest(
    @SerialName("item_count")
    val itemCount: Int = 1,
)

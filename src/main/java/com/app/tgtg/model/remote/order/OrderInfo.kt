package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current state of one order, as the status endpoint reports it.
 */
@Serializable
data class OrderInfo(
    @SerialName("order_id")
    val orderId: String? = null,
    val state: OrderState? = null,
)

package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

/**
 * The result of reserving an item: SUCCESS with the new order, or the reason it was refused.
 */
@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState? = null,
    val order: Order? = null,
) {
    @Serializable
    enum class CreateOrderState {
        SUCCESS,
        USER_BLOCKED,
        SALE_CLOSED,
        SOLD_OUT,
        OVER_USER_LIMIT,
        INSUFFICIENT_STOCK,
    }
}

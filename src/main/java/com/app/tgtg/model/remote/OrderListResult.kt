/*
 * Wraps a JSON object's orders array; an absent key gives an empty list.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResult(
    val orders: List<Order> = emptyList(),
)

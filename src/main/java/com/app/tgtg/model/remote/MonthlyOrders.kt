package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The orders of one calendar month, with the number of bags saved in it.
 */
@Serializable
data class MonthlyOrders(
    val month: Int? = null,
    val year: Int? = null,
    @SerialName("magic_bag_count")
    val magicBagCount: Int = 0,
    @SerialName("orders")
    val orderList: List<Order> = emptyList(),
)

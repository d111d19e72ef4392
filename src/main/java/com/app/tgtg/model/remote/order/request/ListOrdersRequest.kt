package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the order history; pages count from 1.
 */
@Serializable
data class ListOrdersRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val page: Int = 1,
    @SerialName("page_size")
    val pageSize: Int = 20,
)

/*
 * Body of the active orders call; userId names whose orders to list.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListActiveOrdersRequest(
    @SerialName("user_id")
    val userId: String? = null,
)

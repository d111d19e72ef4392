package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the cancel and abort calls.
 */
@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id")
    val cancelReasonId: Int? = null,
)

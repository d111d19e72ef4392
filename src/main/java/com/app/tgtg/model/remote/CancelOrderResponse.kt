/*
 * Decoded response holding one CancelOrderState, null when the JSON omits state.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    val state: CancelOrderState? = null
)

/*
 * Serializable response whose abort state is null when the payload omits it.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    val state: AbortState? = null
)

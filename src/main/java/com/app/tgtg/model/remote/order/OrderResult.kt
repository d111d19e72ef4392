/*
 * Wraps one order; order is null when the response has none.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    val order: Order? = null,
)

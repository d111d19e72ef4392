package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/**
 * Asks for the order confirmation to be sent to email.
 */
@Serializable
data class OrderConfirmedEmailRequest(
    val email: String? = null,
)

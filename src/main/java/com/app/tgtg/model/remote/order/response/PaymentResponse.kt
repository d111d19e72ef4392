package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment and its state. payload carries the provider's next action (for Adyen the action JSON)
 * when the payment needs one.
 */
@Serializable
data class PaymentResponse(
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    val state: String? = null,
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    val payload: String? = null,
)

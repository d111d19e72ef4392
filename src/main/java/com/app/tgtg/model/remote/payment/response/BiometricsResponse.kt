package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The challenge a saved card's biometric payment signs with the card's private key.
 */
@Serializable
data class BiometricsResponse(
    @SerialName("payment_id")
    val paymentId: String? = null,
    val challenge: String? = null,
    @SerialName("saved_payment_method_identifier")
    val savedPaymentMethodIdentifier: String? = null,
)

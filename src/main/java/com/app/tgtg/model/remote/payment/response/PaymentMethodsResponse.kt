package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods on offer, and per provider what its SDK needs (the Braintree client token).
 */
@Serializable
data class PaymentMethodsResponse(
    @SerialName("payment_methods")
    val paymentMethods: ArrayList<PaymentMethods>? = null,
    @SerialName("provider_response")
    val providerResponse: List<ProviderResponse>? = null,
)

package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays the order named in the path through paymentProvider ("ADYEN", "BRAINTREE", "VOUCHER", ...)
 * with the given authorization.
 */
@Serializable
data class CreatePaymentRequest(
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    val authorization: AuthorizationPayload? = null,
    @SerialName("return_url")
    val returnUrl: String? = null,
)

package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment types the app can handle through one provider, e.g. "ADYEN" with CREDITCARD, IDEAL,
 * ... or "VOUCHER" with VOUCHER.
 */
@Serializable
data class PaymentMethodsRequestItem(
    val provider: String,
    @SerialName("payment_types")
    val paymentTypes: List<String> = emptyList(),
    @SerialName("return_url")
    val returnUrl: String? = null,
)

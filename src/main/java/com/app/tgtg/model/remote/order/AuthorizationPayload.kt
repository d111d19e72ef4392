package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the app sends to authorize a payment. type names the kind of payload
 * ("adyenAuthorizationPayload", "adyenAdditionalAuthorizationPayload",
 * "braintreeAuthorizationPayload", "voucherAuthorizationPayload", "fakeDoorAuthorizationPayload");
 * the other fields are filled as that kind needs. Java callers pass all eleven arguments in this
 * order.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("recurring_contract")
    val recurringContract: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: String? = null,
    @SerialName("is_recurring_transaction")
    val isRecurringTransaction: Boolean = false,
    @SerialName("payment_type")
    val paymentType: String? = null,
    val type: String,
    val payload: String? = null,
    val details: String? = null,
    @SerialName("payment_data")
    val paymentData: String? = null,
    val nonce: String? = null,
    @SerialName("store_payment_method")
    val storePaymentMethod: Boolean? = null,
    var zipcode: String? = null,
)

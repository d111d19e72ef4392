/*
 * Asks for the user's payment methods, listing per provider the types the app supports.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    @SerialName("supported_types")
    val supportedTypes: List<PaymentMethodsRequestItem> = emptyList(),
    @SerialName("user_id")
    val userId: String? = null,
)

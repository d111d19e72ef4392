package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deletes the saved card cardIdentifier of the user at the given payment provider.
 */
@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: String,
    @SerialName("card_identifier")
    val cardIdentifier: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
)

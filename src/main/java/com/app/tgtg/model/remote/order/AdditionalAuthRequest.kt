package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the additional-authorization call after a payment action (redirect, 3-D Secure).
 */
@Serializable
data class AdditionalAuthRequest(
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("authorization")
    val authorizationPayload: AuthorizationPayload? = null,
)

package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Finishes an e-mail login with the PIN from the login e-mail.
 */
@Serializable
data class AuthByRequestPinRequest(
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    val email: String? = null,
    @SerialName("request_pin")
    val requestPin: String? = null,
    @SerialName("request_polling_id")
    val requestPollingId: String? = null,
)

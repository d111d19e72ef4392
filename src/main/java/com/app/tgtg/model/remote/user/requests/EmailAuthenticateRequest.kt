package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Starts an e-mail login: the server sends a login e-mail to email.
 */
@Serializable
data class EmailAuthenticateRequest(
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    val email: String? = null,
)

package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logs in with the token from an opened login link.
 */
@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    @SerialName("request_token")
    val requestToken: String? = null,
)

package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logs in with a sign-in provider ("FACEBOOK", "GOOGLE") and its access token.
 */
@Serializable
data class LoginByThirdPartyRequest(
    val provider: String? = null,
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
)

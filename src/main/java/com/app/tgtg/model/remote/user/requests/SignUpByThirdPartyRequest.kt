package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signs up with a sign-in provider ("FACEBOOK", "GOOGLE") and its access token.
 */
@Serializable
data class SignUpByThirdPartyRequest(
    val provider: String? = null,
    @SerialName("access_token")
    val accessToken: String? = null,
    val country: String? = null,
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    @SerialName("newsletter_opt_in")
    val consentMailAllowed: Boolean = false,
)

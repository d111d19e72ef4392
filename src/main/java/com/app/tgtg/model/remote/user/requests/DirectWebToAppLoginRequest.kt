package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logs in with a partner's token handed over from the web.
 */
@Serializable
data class DirectWebToAppLoginRequest(
    @SerialName("partner_token")
    val partnerToken: String? = null,
    @SerialName("partner_id")
    val partnerId: String? = null,
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
)

package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polls whether the login link from the e-mail started under requestPollingId was opened.
 */
@Serializable
data class AuthByRequestPollingIdRequest(
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    val email: String? = null,
    @SerialName("request_polling_id")
    val requestPollingId: String? = null,
)

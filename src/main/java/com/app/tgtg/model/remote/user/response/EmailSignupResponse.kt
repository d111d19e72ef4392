package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to an e-mail sign-up: the login e-mail was sent; poll with pollingId.
 */
@Serializable
data class EmailSignupResponse(
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
)

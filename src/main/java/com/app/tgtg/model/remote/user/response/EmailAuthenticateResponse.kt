package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to starting an e-mail login: state is "WAIT" when a login e-mail was sent (poll
 * with pollingId) or "TERMS" when the address has no account yet and the user must sign up.
 */
@Serializable
data class EmailAuthenticateResponse(
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
)

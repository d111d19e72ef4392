package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * The state of the user's e-mail address: status is e.g. "VERIFY_CURRENT_EMAIL" (the current
 * address is not verified yet) or "VERIFY_EMAIL_CHANGE" (a change to pending_email awaits
 * confirmation).
 */
@Serializable
data class EmailStatusResponse(
    val status: String? = null,
    val current_email: String? = null,
    val pending_email: String? = null,
)

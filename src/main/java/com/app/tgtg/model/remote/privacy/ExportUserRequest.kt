package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

/**
 * Asks for a copy of the user's data to be sent to email.
 */
@Serializable
data class ExportUserRequest(
    val email: String? = null,
)

package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

/**
 * Asks for the user's account to be deleted; the confirmation goes to email.
 */
@Serializable
data class DeleteUserRequest(
    val email: String? = null,
)

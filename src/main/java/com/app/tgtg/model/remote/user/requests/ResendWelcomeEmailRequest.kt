/*
 * Asks for the welcome e-mail to be sent again to userId.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResendWelcomeEmailRequest(
    @SerialName("user_id")
    val userId: String? = null,
)

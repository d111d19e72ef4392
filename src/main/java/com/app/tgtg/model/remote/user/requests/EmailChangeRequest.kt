/*
 * Asks to change the user's e-mail address; newEmail is the address wanted.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailChangeRequest(
    @SerialName("new_email")
    val newEmail: String? = null,
)

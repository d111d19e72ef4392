/*
 * Wraps one refresh token under the JSON key refresh_token; an absent key gives null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    @SerialName("refresh_token")
    val refreshToken: String? = null,
)

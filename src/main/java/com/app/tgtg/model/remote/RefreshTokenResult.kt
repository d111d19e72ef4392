/*
 * Holds a new access token, a refresh token and the access token's lifetime in seconds; an absent
 * lifetime reads as 0.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResult(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Int = 0,
)

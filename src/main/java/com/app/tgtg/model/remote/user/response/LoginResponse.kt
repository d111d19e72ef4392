package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A successful login: the tokens, and the user with their settings.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Int = 0,
    val user: UserData? = null,
    @SerialName("user_settings")
    val userSettings: UserSettings? = null,
)

/*
 * Holds a push token and its platform, which defaults to ANDROID but can be set to null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    @SerialName("push_token")
    val pushToken: String? = null,
    val platform: String? = "ANDROID",
)

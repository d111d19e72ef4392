package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One API environment. A Server built with all defaults stands for the configured default
 * server, so its name is never null.
 */
@Serializable
data class Server(
    val name: String = "Default",
    @SerialName("base_url")
    val baseUrl: String? = null,
    @SerialName("is_default")
    val isDefault: Boolean = false,
    @SerialName("is_debug")
    val isDebug: Boolean = false,
    val description: String? = null,
)

package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlocks the hidden store that code belongs to for the user.
 */
@Serializable
data class UnlockHiddenStoreRequest(
    val code: String? = null,

    @SerialName("user_id")
    val userId: String? = null,
)

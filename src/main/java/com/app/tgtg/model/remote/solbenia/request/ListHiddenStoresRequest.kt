package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists the hidden stores the user unlocked, as items.
 */
@Serializable
data class ListHiddenStoresRequest(
    @SerialName("user_id")
    val userId: String? = null,
)

package com.app.tgtg.model.remote.solbenia.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Removes an unlocked hidden store from the user's list.
 */
@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    val storeId: String? = null,

    @SerialName("user_id")
    val userId: String? = null,
)

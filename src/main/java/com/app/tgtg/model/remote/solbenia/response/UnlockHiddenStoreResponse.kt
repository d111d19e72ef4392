package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.Serializable

/**
 * status "OK" or "ALREADY_UNLOCKED" means the store is unlocked; any other value is a failure.
 */
@Serializable
data class UnlockHiddenStoreResponse(
    val status: String? = null,
)

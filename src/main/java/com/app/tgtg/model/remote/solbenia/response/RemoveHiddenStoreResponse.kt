/*
 * Answer to removing a hidden store; status is null when absent.
 */
package com.app.tgtg.model.remote.solbenia.response

import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    val status: String? = null,
)

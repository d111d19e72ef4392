/*
 * Answer to deleting a saved card; success is false when absent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(
    val success: Boolean = false,
)

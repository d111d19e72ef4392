/*
 * Serializable body with one optional field, the user id, written as user_id.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherListRequest(
    @SerialName("user_id")
    val userId: String? = null,
)

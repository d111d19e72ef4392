package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the stores where a voucher can be used; pages count from 1.
 */
@Serializable
data class VoucherFilterRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val page: Int = 1,
    @SerialName("page_size")
    val pageSize: Int = 20,
)

package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of adding a voucher: state is "SUCCESS" or why the code was refused, and
 * voucherId the voucher it added.
 */
@Serializable
data class AddVoucherResponse(
    val state: String? = null,
    @SerialName("voucher_id")
    val voucherId: String? = null,
)

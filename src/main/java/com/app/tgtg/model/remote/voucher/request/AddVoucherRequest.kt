package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds the voucher with the code the user typed.
 */
@Serializable
data class AddVoucherRequest(
    @SerialName("voucher_code")
    val voucherCode: String? = null,
)

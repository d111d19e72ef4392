/*
 * Serializable answer holding an optional array of Voucher entries, key vouchers.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

@Serializable
data class VoucherList(
    val vouchers: Array<Voucher>? = null,
)

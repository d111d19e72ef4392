package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher in the user's voucher list; its details come from the voucher details call.
 */
@Serializable
data class Voucher(
    val id: String? = null,
    val state: VoucherState? = null,
    val name: String? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null,
    @SerialName("items_left")
    val itemsLeft: Int = 0,
)

package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher in full: logo URL, texts, validity window (ISO date-times), items left and the
 * highest item price it covers. It travels to the voucher screen as a Parcelable extra.
 */
@Parcelize
@Serializable
data class VoucherDetails(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val state: VoucherState? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    @SerialName("valid_from")
    val validFrom: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null,
    @SerialName("items_left")
    val itemsLeft: Int = 0,
    @SerialName("max_item_price")
    val maxItemPrice: Price? = null,
) : Parcelable

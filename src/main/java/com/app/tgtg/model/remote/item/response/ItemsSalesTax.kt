package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One applied sales tax. Orders keep their list as JSON in one column (Intrinsics.parse_salestaxes).
 */
@Parcelize
@Serializable
data class ItemsSalesTax(
    @SerialName("tax_description")
    val taxDescription: String? = null,

    @SerialName("tax_amount")
    val taxAmount: Price? = null,
) : Parcelable

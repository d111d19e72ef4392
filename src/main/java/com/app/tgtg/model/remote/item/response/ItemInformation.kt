package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What is sold: displayPrice is the price paid, displayValue the struck-through original value.
 * itemCategory and dietCategories hold enum names, matched ignoring case. itemId is empty when the
 * server sent none.
 */
@Parcelize
@Serializable
data class ItemInformation(
    @SerialName("item_id")
    val itemId: String = "",

    val name: String? = null,

    val description: String? = null,

    @SerialName("display_price")
    val displayPrice: Price? = null,

    @SerialName("display_value")
    val displayValue: Price? = null,

    @SerialName("cover_picture")
    val coverPicture: Picture = Picture(),

    @SerialName("packaging_option")
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,

    @SerialName("item_category")
    val itemCategory: String? = null,

    @SerialName("diet_categories")
    val dietCategories: List<String>? = null,

    @SerialName("average_overall_rating")
    val averageOverallRating: AverageOverallRating? = null,

    @SerialName("manufacturer_information")
    val manufacturerInformation: ManufacturerInformation? = null,

    @SerialName("show_sales_taxes")
    val showSalesTaxes: Boolean? = null,
) : Parcelable

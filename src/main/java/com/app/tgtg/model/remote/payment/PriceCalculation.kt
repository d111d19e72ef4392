package com.app.tgtg.model.remote.payment

import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The price of buying quantity bags of one item, with and without sales taxes.
 */
@Serializable
data class PriceCalculation(
    val quantity: Int = 0,
    @SerialName("price_excluding_taxes")
    val priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes")
    val priceIncludingTaxes: Price? = null,
    @SerialName("total_applied_taxes")
    val totalAppliedTaxes: Price? = null,
    @SerialName("sales_taxes")
    val salesTaxes: List<ItemsSalesTax>? = null,
)

package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The quantities to price; the answer holds one PriceCalculation per quantity.
 */
@Serializable
data class GetPriceCalculationsRequest(
    @SerialName("quantities")
    val quantities: List<Int>? = null,
)

/*
 * Each entry names its year and month number; a missing list decodes as empty.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The money the user saved, month by month.
 */
@Serializable
data class MoneySavedResponse(
    @SerialName("money_saved_per_month")
    val months: List<Month> = emptyList(),
) {
    /**
     * One month's totals; moneySaved of 450 minor units with 2 decimals reads 4.50.
     */
    @Serializable
    data class Month(
        val year: Int? = null,
        val month: Int? = null,
        @SerialName("money_saved")
        val moneySaved: Price? = null,
        @SerialName("magic_bag_count")
        val magicBagCount: Int = 0,
    )
}

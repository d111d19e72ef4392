package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's impact so far: bags saved, money saved and CO2e avoided in whole kilograms.
 */
@Serializable
data class Impact(
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0,
    @SerialName("money_saved")
    val moneySaved: Price? = null,
    @SerialName("co2e_saved")
    var dranoNia: Int = 0,
)

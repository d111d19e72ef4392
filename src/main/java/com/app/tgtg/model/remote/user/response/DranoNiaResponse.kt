/*
 * Every field has a default, so keys missing from the JSON decode as 0 or null, and each everyday
 * equivalent sits in its own small wrapper.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The CO2e the user avoided, in whole kilograms, and what that equals in everyday terms.
 */
@Serializable
data class DranoNiaResponse(
    @SerialName("co2e_saved")
    val dranoNiaValue: Int = 0,
    @SerialName("saved_electricity")
    val savedElectricity: Amount? = null,
    @SerialName("saved_smart_phone_charges")
    val savedSmartPhoneCharges: Amount? = null,
    @SerialName("saved_cups_of_coffee")
    val savedCupsOfCoffee: Amount? = null,
    @SerialName("saved_hot_shower")
    val savedHotShower: Duration? = null,
) {
    /**
     * A plain count of one everyday equivalent, null when unknown.
     */
    @Serializable
    data class Amount(
        val value: Int? = null,
    )

    /**
     * A length of time split into whole hours and minutes.
     */
    @Serializable
    data class Duration(
        @SerialName("value_hour")
        val valueHour: Int? = null,
        @SerialName("value_minute")
        val valueMinute: Int? = null,
    )
}

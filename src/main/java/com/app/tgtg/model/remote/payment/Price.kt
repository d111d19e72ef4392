package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount in minor units: currency "EUR", decimals 2 and minorUnits 450 is 4.50 EUR.
 */
@Parcelize
@Serializable
data class Price(
    val currency: String? = null,
    val decimals: Int = 0,
    @SerialName("minor_units")
    val minorUnits: Int = 0,
) : Parcelable {
    /**
     * The amount in major units, e.g. 4.5 for 450 minor units with 2 decimals.
     */
    val value: Double
        get() = minorUnits / Math.pow(10.0, decimals.toDouble())
}

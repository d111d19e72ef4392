/*
 * A country as nested in an Address. The JSON key name maps to countryName, and both fields may be
 * absent.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PickupCountry(
    @SerialName("iso_code")
    val isoCode: String? = null,

    @SerialName("name")
    val countryName: String? = null,
) : Parcelable

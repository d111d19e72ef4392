package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor takes the country third, between city and county (OrderDaoImpl rebuilds it so).
 */
@Parcelize
@Serializable
data class Address(
    @SerialName("street_address")
    val streetAddress: String? = null,

    val city: String? = null,

    @SerialName("country")
    val pickupCountry: PickupCountry? = null,

    val county: String? = null,

    @SerialName("postal_code")
    val postalCode: String? = null,

    @SerialName("state_or_province")
    val stateOrProvince: String? = null,
) : Parcelable

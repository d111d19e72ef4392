package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A delivery address for a shipped (manufacturer) order. countryCode is the ISO code of the
 * country; Java reads it as getCountry(), which is also the orders table's user_address_country
 * column.
 */
@Parcelize
@Serializable
data class UserAddress(
    var name: String? = null,
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    var phone: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    @SerialName("country")
    @get:JvmName("getCountry")
    @set:JvmName("setCountry")
    var countryCode: String? = null,
) : Parcelable

package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store's request to join as a business.
 */
@Serializable
data class SelfOnboardRequest(
    val name: String? = null,
    val email: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("country_iso")
    val countryIso: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
)

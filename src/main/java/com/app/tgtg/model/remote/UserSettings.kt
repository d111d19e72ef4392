package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-user settings from user_settings: the user's country and e-mail state, and the flags and
 * links that switch parts of the app on.
 */
@Serializable
data class UserSettings(
    @SerialName("country_iso")
    val countryIso: String? = null,
    val email: String? = null,
    @SerialName("newsletter_opt_in")
    val newsletterOptIn: Boolean = false,
    @SerialName("phone_country_code_suggestion")
    val phoneCountryCodeSuggestion: String? = null,
    @SerialName("show_manufacturer_items")
    val showManufacturerItems: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("blog_url")
    val blogUrl: String? = null,
    @SerialName("instagram_url")
    val instagramUrl: String? = null,
    @SerialName("terms_url")
    val termsUrl: String? = null,
    @SerialName("manufacturer_terms_url")
    val manufacturerTermsUrl: String? = null,
    @SerialName("my_store_url")
    val myStoreUrl: String? = null,
    @SerialName("privacy_url")
    val privacyUrl: String? = null,
    /** The surcharge in percent on bank transactions, e.g. 1.5; null when there is none. */
    @SerialName("bank_transaction_fee")
    val bankTransactionFee: Double? = null,
    /** South-west corner of the area the location picker's map first shows; null for the default. */
    @SerialName("south_west_bound")
    val southWestBound: LatLngInfo? = null,
    /** North-east corner of that area. */
    @SerialName("north_east_bound")
    val northEastBound: LatLngInfo? = null,
)

package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * App-wide settings from app_settings: the countries a user can pick and an optional panic message
 * shown on Discover.
 */
@Serializable
data class AppSettings(
    val countries: ArrayList<Country>? = null,
    @SerialName("panic_message")
    val panicMessage: String? = null,
    /** Whether logging in through a partner's web login is offered. */
    @SerialName("is_auth_partner_enabled")
    val isAuthPartnerEnabled: Boolean = false,
) {
    /**
     * The countries ordered by their display name; an absent list gives an empty one.
     */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.orEmpty().sortedBy { it.displayName ?: "" })

    fun isEmpty(): Boolean = countries.isNullOrEmpty()
}

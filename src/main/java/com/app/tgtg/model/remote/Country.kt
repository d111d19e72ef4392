package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A country the user can choose at sign-up, with the links to its terms and privacy policy. It
 * travels in an Intent as a java.io.Serializable extra.
 */
@Serializable
data class Country(
    @SerialName("country_iso")
    val iso: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("terms_url")
    val termsUrl: String? = null,
    @SerialName("privacy_url")
    val privacyUrl: String? = null,
    /** Whether the newsletter needs the user's explicit consent here (session.SessionState). */
    @SerialName("mail_consent_required")
    val mailConsentRequired: Boolean? = null,
) : java.io.Serializable

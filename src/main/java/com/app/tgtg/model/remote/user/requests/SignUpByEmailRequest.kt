package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signs up with an e-mail address in a country. consentMailAllowed is the newsletter consent;
 * consent is the acceptance of the terms.
 */
@Serializable
data class SignUpByEmailRequest(
    @SerialName("country_id")
    val country: String? = null,
    @SerialName("device_type")
    val platform: String? = null,
    val email: String? = null,
    @SerialName("newsletter_opt_in")
    val consentMailAllowed: Boolean = false,
    val consent: Boolean = false,
)

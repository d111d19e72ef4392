package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An anonymous event about the cookie-consent screen; screenType is BEFORE_COOKIE_CONSENT or
 * AFTER_COOKIE_CONSENT.
 */
@Serializable
data class ConsentScreenEventRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("screen_type")
    val screenType: String? = null,

    @SerialName("cookie_consent_id")
    val cookieConsentId: String? = null,

    @SerialName("allow_basic_data_collection")
    val allowBasicDataCollection: Boolean? = null,

    @SerialName("allow_marketing_data_collection")
    val allowMarketingDataCollection: Boolean? = null,
)

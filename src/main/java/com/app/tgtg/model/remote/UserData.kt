/*
 * Holds the user profile as it is decoded from and encoded to JSON. Every field has a default, so
 * a missing key decodes to that default, and UserData() is the empty user whose isValid is false.
 * The two opt-in flags are private, so other code reaches them only through the four methods
 * below, while serialization still uses their JSON names. Several fields are var, so an instance
 * can be edited in place before it is encoded again; because this is a data class, such edits also
 * change its equals and hashCode.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user's profile as the user endpoints send and receive it.
 */
@Serializable
data class UserData(
    @SerialName("user_id")
    val userId: String = "",
    val email: String? = null,
    val name: String? = null,
    @SerialName("country_iso")
    val countryIso: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("newsletter_opt_in")
    private var newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in")
    private var pushNotificationsOptIn: Boolean = false,
    @SerialName("is_business")
    val isBusiness: Boolean = false,
    @SerialName("allow_basic_data_collection")
    var allowBasicDataCollection: Boolean? = null,
    @SerialName("allow_marketing_data_collection")
    var allowMarketingDataCollection: Boolean? = null,
    @SerialName("approved_terms_and_conditions")
    val approvedTermsAndConditions: ArrayList<ApprovedTerms> = ArrayList(),
    @SerialName("is_user_email_verified")
    val isUserEmailVerified: Boolean = false,
    @SerialName("has_active_email_change_request")
    val hasActiveEmailChangeRequest: Boolean = false,
    @SerialName("has_any_vouchers")
    val hasAnyVouchers: Boolean = false,
) {
    /**
     * A user without an id is the empty placeholder held before sign-in.
     */
    val isValid: Boolean
        get() = userId.isNotEmpty()

    fun wantsNewsletter(): Boolean = newsletterOptIn

    /**
     * Changes this instance in place, so every holder of the same reference sees the new
     * newsletter choice.
     */
    fun setWantsNewsletter(wants: Boolean) {
        newsletterOptIn = wants
    }

    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn

    /**
     * Like setWantsNewsletter, this edits the shared instance rather than making a copy.
     */
    fun setWantsPushNotifications(wants: Boolean) {
        pushNotificationsOptIn = wants
    }
}

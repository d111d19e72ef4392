package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One payment method offered or saved for the user. providerType tells how to use it
 * ("adyenPaymentMethod", "adyenSavedPaymentMethod", "braintreeSavedPaymentMethod", ...);
 * adyenPayload is the provider's own JSON for it. A saved card's cardIdentifier is also its
 * keystore alias.
 */
@Parcelize
@Serializable
data class PaymentMethods(
    @SerialName("payment_type")
    val paymentType: PaymentType? = null,
    @SerialName("provider_type")
    val providerType: String = "",
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("display_value")
    val displayValue: String? = null,
    @SerialName("card_status")
    val cardStatus: CardStatus? = null,
    @SerialName("card_identifier")
    val cardIdentifier: String? = null,
    val brands: List<String>? = null,
    @SerialName("is_preferred")
    val isPreferred: Boolean = false,
    @SerialName("has_vouchers_enabled")
    val hasVouchersEnabled: Boolean = false,
    val icons: Icons? = null,
    @SerialName("recurring_info")
    val recurringInfo: RecurringInfo? = null,
    @SerialName("adyen_payload")
    val adyenPayload: String? = null,
) : Parcelable {

    @Parcelize
    @Serializable
    data class Icons(
        @SerialName("small_icons")
        val smallIcons: List<Icon>? = null,
        @SerialName("large_icons")
        val largeIcons: List<Icon>? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Icon(
        val url: String? = null,
    ) : Parcelable

    /**
     * A voucher-like method that pays for a number of items: itemsLeft of them remain.
     */
    @Parcelize
    @Serializable
    data class RecurringInfo(
        @SerialName("recurring_id")
        val recurringId: String? = null,
        @SerialName("items_left")
        val itemsLeft: Int = 0,
        val name: String? = null,
        @SerialName("display_value")
        val displayValue: String? = null,
    ) : Parcelable {
        /**
         * Vouchers (and the fake-door voucher) are shown by their name, other methods by their
         * display value.
         */
        fun getDisplayValue(type: PaymentType): String? = when (type) {
            PaymentType.VOUCHER, PaymentType.FAKE_DOOR -> name ?: displayValue
            else -> displayValue
        }
    }
}

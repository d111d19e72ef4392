package donation

import android.content.SharedPreferences

/**
 * What the checkout needs to open its payment step again after the app was left for a payment
 * provider: kept in the user's settings under "checkoutParams_*" until replaced.
 */
data class CheckoutParams(
    val clientToken: String? = null,
    val merchantId: String? = null,
    val environment: String? = null,
    val returnUrl: String? = null,
    val currency: String? = null,
) {
    fun saveTo(prefs: SharedPreferences) {
        prefs.edit()
            .putString(KEY_CLIENT_TOKEN, clientToken)
            .putString(KEY_MERCHANT_ID, merchantId)
            .putString(KEY_ENVIRONMENT, environment)
            .putString(KEY_RETURN_URL, returnUrl)
            .putString(KEY_CURRENCY, currency)
            .apply()
    }

    companion object {
        private const val KEY_CLIENT_TOKEN = "checkoutParams_clientToken"
        private const val KEY_MERCHANT_ID = "checkoutParams_merchantId"
        private const val KEY_ENVIRONMENT = "checkoutParams_environment"
        private const val KEY_RETURN_URL = "checkoutParams_returnUrl"
        private const val KEY_CURRENCY = "checkoutParams_currency"

        /** The stored parameters; fields never stored are null. */
        fun readFrom(prefs: SharedPreferences): CheckoutParams = CheckoutParams(
            prefs.getString(KEY_CLIENT_TOKEN, null),
            prefs.getString(KEY_MERCHANT_ID, null),
            prefs.getString(KEY_ENVIRONMENT, null),
            prefs.getString(KEY_RETURN_URL, null),
            prefs.getString(KEY_CURRENCY, null),
        )
    }
}

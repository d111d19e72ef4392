package app.payment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayConfiguration
import config.AdyenSettings

/** Builds the Google Pay configuration for paying [Amount] from a checkout screen. */
class GooglePayConfigurationBuilder(private val activity: Activity, private val fragment: Fragment) {

    /**
     * [existingPaymentMethodRequired]: Google Pay counts as available only when the user has a
     * card in it.
     */
    fun build(amount: Amount, existingPaymentMethodRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration.Builder(activity, AdyenSettings.clientKey())
            .setAmount(amount)
            .setExistingPaymentMethodRequired(existingPaymentMethodRequired)
            .setGooglePayEnvironment(if (AdyenSettings.environment() == com.adyen.checkout.core.api.Environment.TEST) 3 else 1)
            .setEnvironment(AdyenSettings.environment())
            .build()
}

package payment

import android.app.Activity

/**
 * Dismissing the "payment not supported in your country" dialog: no payment method can be added,
 * so the payment methods screen closes.
 */
class CountryNotSupportedAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

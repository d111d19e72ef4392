package payment

import android.app.Activity

/**
 * Dismissing the "no payment methods available" dialog: there is nothing to add, so the payment
 * methods screen closes.
 */
class NoPaymentAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

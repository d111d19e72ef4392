package session

import app.settings.AppSettings2

/** The payment in progress, kept across a redirect to the provider and back. */
object CheckoutSession {

    /** Forgets the payment in progress, so the next checkout starts afresh. */
    @JvmStatic
    fun reset() {
        AppSettings2.clearPaymentRecord()
    }
}

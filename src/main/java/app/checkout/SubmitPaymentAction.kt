/*
 * Action that turns biometrics on in the payment view model and then finishes checkout with the
 * given payload, in that order.
 */
package app.checkout

import kotlin.jvm.internal.Lambda
import app.checkout.CheckoutFragment as CardCheckoutFragment

class SubmitPaymentAction(val owner: CardCheckoutFragment, val payload: String) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.paymentViewModel.enableBiometrics()
        owner.finishCheckout(payload)
    }
}

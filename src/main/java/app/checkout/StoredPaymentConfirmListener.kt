package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods

/** Confirming the saved [method] pays with it: after a biometric check where the device has one. */
class StoredPaymentConfirmListener(
    private val fragment: CheckoutFragment,
    private val method: PaymentMethods,
) : () -> Unit {
    override fun invoke() {
        fragment.showLoading()
        fragment.paymentViewModel.requestBiometricPayment(method)
    }
}

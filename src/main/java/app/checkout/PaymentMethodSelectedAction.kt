/*
 * Handles a tap on a listed payment method, acting only on active cards. Fake-door methods without
 * vouchers go to the fake-door screen; any other method is selected and, if vouchers suffice,
 * payment opens. Analytics are sent last.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import kotlin.jvm.internal.Lambda

internal class PaymentMethodSelectedAction(
    private val fragment: EmbeddedCheckoutFragment,
) : Lambda<Unit>(1), Function1<PaymentMethodWrapper, Unit> {

    override fun invoke(it: PaymentMethodWrapper) {
        if (it.paymentMethods != null && it.paymentMethods.cardStatus === CardStatus.ACTIVE) {
            if (it.paymentMethods.paymentType == PaymentType.FAKE_DOOR && !it.paymentMethods.hasVouchersEnabled) {
                fragment.showFakeDoorVoucherFragment(it.paymentMethods)
            } else {
                fragment.viewModel.selectItem(it.paymentMethods)
                // Payment opens only when showNotEnoughVoucherErrorMessage returns false, and the
                // pay button is disabled and loading shown before the payment fragment opens.
                if (!fragment.showNotEnoughVoucherErrorMessage(it.paymentMethods)) {
                    val binding = fragment.binding!!
                    binding.payButton.isEnabled = false
                    fragment.showLoading()
                    fragment.openPaymentFragment(it.paymentMethods)
                }
            }
            // Sent for both branches, but never for a null or inactive method.
            fragment.sendPaymentMethodSelectedFromListAnalytics(
                it.paymentMethods,
                fragment.viewModel.orderId
            )
        }
    }
}

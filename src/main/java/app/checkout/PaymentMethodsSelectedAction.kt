/*
 * Asks the view model to delete the wrapped card, passing the wrapper's index in the payment
 * adapter's items; a wrapper without payment methods is ignored.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import kotlin.jvm.internal.Lambda

internal class PaymentMethodsSelectedAction(
    private val fragment: EmbeddedCheckoutFragment,
) : Lambda<Unit>(1), Function1<PaymentMethodWrapper, Unit> {

    override fun invoke(it: PaymentMethodWrapper) {
        it.paymentMethods?.also { card ->
            fragment.viewModel.deleteCard(
                card,
                fragment.paymentAdapter!!.items.indexOf(it)
            )
        }
    }
}

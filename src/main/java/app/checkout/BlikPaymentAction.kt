/*
 * Click handler for the BLIK component that builds an authorization request. It shows progress,
 * serializes the entered Adyen payment method details to a JSON string and wraps them with the
 * selected payment type's name in an AuthorizationPayload. The fragment's authorizePayment then
 * receives that payload.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlin.jvm.internal.Lambda
import app.checkout.CheckoutFragment as CardCheckoutFragment

class BlikPaymentAction(val owner: CardCheckoutFragment, val state: GenericComponentState<BlikPaymentMethod>) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.showProgress()
        val serializer = PaymentMethodDetails.SERIALIZER
        val paymentMethod = state.data.paymentMethod!!
        val paymentData = serializer.serialize(paymentMethod).toString()
        val methods = owner.checkoutViewModel.selectedPaymentMethod()
        val type = methods?.paymentType
        // Throws when no payment method is selected or the selection has no payment type.
        val paymentTypeName = type!!.name
        val payload = AuthorizationPayload(paymentType = paymentTypeName, type = "adyenAuthorizationPayload", payload = paymentData)
        owner.authorizePayment(payload)
    }
}

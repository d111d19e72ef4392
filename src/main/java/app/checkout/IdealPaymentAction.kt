/*
 * Click handler for the iDEAL component. It shows progress and serializes the chosen Adyen payment
 * method details to JSON. It then passes them to authorizePayment in an AuthorizationPayload
 * tagged with the selected payment type's name.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlin.jvm.internal.Lambda
import app.checkout.CheckoutFragment as CardCheckoutFragment

class IdealPaymentAction(val owner: CardCheckoutFragment, val state: GenericComponentState<IdealPaymentMethod>) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.showProgress()
        val serializer = PaymentMethodDetails.SERIALIZER
        val paymentMethod = state.data.paymentMethod!!
        val paymentData = serializer.serialize(paymentMethod).toString()
        val methods = owner.checkoutViewModel.selectedPaymentMethod()
        val type = methods?.paymentType
        // Throws if nothing is selected or the selected method has no payment type.
        val paymentTypeName = type!!.name
        val payload = AuthorizationPayload(paymentType = paymentTypeName, type = "adyenAuthorizationPayload", payload = paymentData)
        owner.authorizePayment(payload)
    }
}

/*
 * Click handler for the card component. It shows progress and serializes the Adyen card details to
 * JSON. It then sends them to authorizePayment with the selected payment type name and whether the
 * user ticked the option to save the card.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlin.jvm.internal.Lambda
import app.checkout.CheckoutFragment as CardCheckoutFragment

class CardPaymentAction(val owner: CardCheckoutFragment, val state: GenericComponentState<CardPaymentMethod>) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.showProgress()
        val serializer = PaymentMethodDetails.SERIALIZER
        val paymentMethod = state.data.paymentMethod!!
        val paymentData = serializer.serialize(paymentMethod).toString()
        val methods = owner.checkoutViewModel.selectedPaymentMethod()
        // Unlike the BLIK, iDEAL and MB WAY actions, a missing selection or type yields a null
        // name here instead of throwing.
        val paymentTypeName = methods?.paymentType?.name
        // The view binding must still exist when the click arrives, or this throws.
        val binding = owner.binding!!
        // The checkbox state decides storePaymentMethod.
        val checked = binding.saveCardCheckbox.isChecked
        val payload = AuthorizationPayload(
            storePaymentMethod = checked,
            paymentType = paymentTypeName,
            type = "adyenAuthorizationPayload",
            payload = paymentData
        )
        owner.authorizePayment(payload)
    }
}

/*
 * Builds an Adyen authorization payload from a card component's state when the pay view is clicked
 * and submits it through the checkout screen. invoke clears the screen's errors first, serializes
 * the payment method to JSON, requests storing when the save checkbox is checked or the component
 * already uses a stored method, and attaches a zipcode only when one is required.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.checkout.CheckoutFragment as CardCheckoutFragment

class CardPayClickHandler(
    val screen: CardCheckoutFragment,
    val cardState: CardComponentState,
    val cardComponent: CardComponent,
    val zipcodeRequired: Boolean
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        screen.resetErrors()

        val jsonStringPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(
            cardState.data.paymentMethod!!
        ).toString()
        val paymentType = screen.paymentSession().paymentMethods?.paymentType?.name
        val shouldStoreMethod = screen.binding!!.saveCardCheckbox.isChecked
                || cardComponent.isStoredPaymentMethod
        val payload = AuthorizationPayload(
            type = "adyenAuthorizationPayload",
            payload = jsonStringPaymentMethod,
            paymentMethodType = paymentType,
            storePaymentMethod = shouldStoreMethod
        )
        // An empty zipcode field adds nothing, even when a zipcode is required.
        if (zipcodeRequired && screen.binding!!.zipcodeInput.text.toString().length > 0) {
            payload.zipcode = screen.binding!!.zipcodeInput.text.toString()
        }
        screen.submitPayment(payload)
    }
}

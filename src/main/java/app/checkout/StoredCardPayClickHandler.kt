/*
 * Builds an Adyen authorization payload from a card component's state when the pay view is clicked
 * and submits it through the checkout screen. invoke clears the screen's errors first, serializes
 * the payment method to JSON and never sets a zipcode.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.checkout.CheckoutFragment as CardCheckoutFragment

class StoredCardPayClickHandler(
    val screen: CardCheckoutFragment,
    val cardState: CardComponentState,
    val cardComponent: CardComponent
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        screen.resetErrors()

        val jsonStringPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(
            cardState.data.paymentMethod!!
        ).toString()
        val paymentType = screen.paymentSession().paymentMethods?.paymentType?.name
        // Storing is requested when the component state enables it or the component already uses a
        // stored method, so no view binding is read.
        val shouldStoreMethod = cardState.data.isStorePaymentMethodEnable
                || cardComponent.isStoredPaymentMethod
        val payload = AuthorizationPayload(
            type = "adyenAuthorizationPayload",
            payload = jsonStringPaymentMethod,
            paymentMethodType = paymentType,
            storePaymentMethod = shouldStoreMethod
        )
        screen.submitPayment(payload)
    }
}

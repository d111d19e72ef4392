package app.callbacks

import app.checkout.CheckoutFragment
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.CardTokenizeCallback

/**
 * Pays with the nonce of a card tokenized by Braintree: a new card from the card form, or a
 * saved card ([paymentMethods]) whose CVC was entered again. [kind] is the caller's tag.
 */
class TokenizeCallback(
    private val paymentMethods: PaymentMethods?,
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : CardTokenizeCallback {

    constructor(fragment: CheckoutFragment, kind: Int) : this(null, fragment, kind)

    override fun onResult(cardNonce: CardNonce?, error: Exception?) {
        if (cardNonce == null) {
            fragment.showError()
            return
        }
        val method = paymentMethods ?: fragment.paymentMethod
        fragment.authorizePayment(
            AuthorizationPayload(
                paymentType = method?.paymentType?.name,
                type = "braintreeAuthorizationPayload",
                nonce = cardNonce.string,
                storePaymentMethod = paymentMethods == null && fragment.binding?.saveCardCheckbox?.isChecked == true,
            )
        )
    }
}

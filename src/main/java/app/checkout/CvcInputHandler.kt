/*
 * Handles the CVC bottom sheet. On confirm, it tokenizes a card that holds only the entered CVC
 * through a fresh CardClient stored on the fragment, with a TokenizeCallback that also carries the
 * payment methods and the value 3. On cancel, it only hides the fragment's loading state.
 */
package app.checkout

import android.text.TextUtils
import app.callbacks.TokenizeCallback
import app.checkout.address.CvcBottomSheet
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient

class CvcInputHandler(
    private val fragment: CheckoutFragment,
    private val paymentMethods: PaymentMethods,
) : CvcBottomSheet.CvcSheetListener {

    override fun onPaymentConfirmed(cvc: String) {
        val cardBuilder = Card()
        if (TextUtils.isEmpty(cvc)) {
            cardBuilder.cvv = null
        } else {
            cardBuilder.cvv = cvc
        }
        val client = fragment.brainTreeClient
        fragment.cardClient = CardClient(client)
        val cardClient = fragment.cardClient!!
        val callback = TokenizeCallback(paymentMethods, fragment, 3)
        cardClient.tokenize(cardBuilder, callback)
    }

    override fun onCancelled() {
        fragment.hideLoading()
    }
}

package app.checkout

import android.text.TextUtils
import app.callbacks.TokenizeCallback
import app.checkout.address.CvcBottomSheet
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.v_2
import com.braintreepayments.api.w_2
import com.braintreepayments.api.x_2

class CvcInputHandler(
    private val fragment: CheckoutFragment,
    private val paymentMethods: PaymentMethods,
) : CvcBottomSheet.CvcSheetListener {

    override fun onPaymentConfirmed(cvc: String) {
        // Only the CVC is set; the other card fields are left as the new builder has them.
        val cardBuilder = v_2()
        if (TextUtils.isEmpty(cvc)) {
            cardBuilder.h = null
        } else {
            cardBuilder.h = cvc
        }
        val client = fragment.brainTreeClient
        fragment.cardClient = x_2(client)
        val cardClient = fragment.cardClient!!
        val callback = TokenizeCallback(paymentMethods, fragment, 3)
        cardClient.a.d(w_2(cardClient, callback, cardBuilder))
    }

    /**
     * Cancelling sends no request and only hides the loading indicator.
     */
    override fun onCancelled() {
        fragment.hideLoading()
    }
}

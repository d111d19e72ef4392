package listeners

import app.checkout.CheckoutFragment
import com.braintreepayments.api.VenmoIsReadyToPayCallback
import com.braintreepayments.api.VenmoRequest

/**
 * When Venmo is ready, opens it for [request]; otherwise the payment sheet shows an error.
 * [kind] is the caller's tag and changes nothing.
 */
class VenmoReadyCallback(
    private val fragment: CheckoutFragment,
    private val request: VenmoRequest,
    private val kind: Int,
) : VenmoIsReadyToPayCallback {
    override fun onResult(isReadyToPay: Boolean, error: Exception?) {
        val client = fragment.venmoClient
        if (isReadyToPay && client != null && fragment.isAdded) {
            client.tokenizeVenmoAccount(fragment.requireActivity(), request)
        } else {
            fragment.showError()
        }
    }
}

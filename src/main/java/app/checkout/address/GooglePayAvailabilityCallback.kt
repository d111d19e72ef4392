/*
 * Relays the payment library's Google Pay availability answer to the given Consumer, but drops it
 * when the order overview fragment has already been detached.
 */
package app.checkout.address

import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.util.function.Consumer

/** Hands the order overview's Google Pay availability answer for [paymentMethod] to [onResult]. */
class GooglePayAvailabilityCallback(
    private val fragment: CheckoutOrderOverviewFragment,
    private val paymentMethod: PaymentMethods?,
    private val onResult: Consumer<Boolean>,
) : ComponentAvailableCallback<GooglePayConfiguration> {

    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        config: GooglePayConfiguration?,
    ) {
        // When the fragment is not added, the result is discarded and onResult is never called.
        if (fragment.isAdded) onResult.accept(isAvailable)
    }
}

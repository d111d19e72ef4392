package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import app.checkout.CheckoutFragment
import app.checkout.EmbeddedCheckoutFragment
import app.settings.AppSettings2
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import donation.CheckoutParams
import donation.PaymentCancellations
import io.reactivex.Observable

// What the donation screen asks of the checkout sheet and of its payment step (the
// app.checkout.CheckoutFragment tagged "EmbeddedPaymentFragment").

/**
 * The checkout sheet opened with a flag from the payment sheet listener. The sheet reads no such
 * flag, so it opens as [EmbeddedCheckoutFragment.EmbeddedCheckoutFactory.newInstance] without a
 * filler.
 */
fun EmbeddedCheckoutFragment.EmbeddedCheckoutFactory.newInstance(
    item: Item?,
    enterFrom: String?,
    returnUrl: String,
    flag: Boolean,
): EmbeddedCheckoutFragment = newInstance(item, enterFrom, returnUrl, null as String?)

/** The parameters kept for reopening the payment step after a provider's page. */
val AppSettings2.checkoutParams: CheckoutParams
    get() = CheckoutParams.readFrom(settings)

/** Cancellations of the running payment. */
val DonationActivity.paymentListener: Observable<String>
    get() = PaymentCancellations.stream()

/**
 * The payment step opened again for a payment that left the app: Braintree client token, return
 * URL and item as the step's arguments. Without a chosen payment method the step reports the
 * missing data and closes.
 */
fun CheckoutFragment.Companion.newInstance(
    clientToken: String?,
    merchantId: String?,
    environment: String?,
    returnUrl: String?,
    currency: String?,
    itemId: String?,
): CheckoutFragment {
    val fragment = CheckoutFragment()
    fragment.arguments = Bundle().apply {
        putBoolean("isDonation", true)
        putString("returnUrl", returnUrl)
        putString("itemId", itemId)
        putString("brainTreeToken", clientToken)
    }
    return fragment
}

/** The Google Pay screen (request 1245) answered. */
fun CheckoutFragment.handleActivityResult(resultCode: Int, data: Intent?) {
    googlePayComponent?.handleActivityResult(resultCode, data)
}

/** The user came back from the provider's browser page; its answer comes through the provider's callback. */
fun CheckoutFragment.handleRedirectResult() {
    hideLoading()
}

/** The component that takes the user's return from a provider's page. */
val CheckoutFragment.redirectComponent: RedirectComponent
    get() = actionComponent

fun CheckoutFragment.onThreeDSecureResult(result: ThreeDSecureResult? = null, error: Exception? = null) {
    submitBraintreeNonce(result?.tokenizedCard, error)
}

fun CheckoutFragment.onPaymentMethodNonce(nonce: PaymentMethodNonce? = null, error: Exception? = null) {
    submitBraintreeNonce(nonce, error)
}

fun CheckoutFragment.onVenmoAccountNonce(nonce: VenmoAccountNonce? = null, error: Exception? = null) {
    submitBraintreeNonce(nonce, error)
}

/** An error is shown; a nonce pays the order as a Braintree authorization. */
private fun CheckoutFragment.submitBraintreeNonce(nonce: PaymentMethodNonce?, error: Exception?) {
    if (error != null) {
        showError()
        return
    }
    if (nonce == null) return
    submitAuthorization(
        AuthorizationPayload(
            paymentType = paymentMethod?.paymentType?.name,
            type = "braintreeAuthorizationPayload",
            nonce = nonce.string,
        )
    )
}

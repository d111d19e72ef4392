/*
 * Receives Braintree's PayPal browser-switch result. When a nonce arrives, it builds an
 * AuthorizationPayload from the nonce and the view model's selected payment type and submits it to
 * the fragment. Errors dismiss loading here, or show an error through onPaymentError.
 */
package app.checkout;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback;

/** Passes the Braintree result on to the checkout as an authorization payload. **/
public final class BraintreeResultListener implements PayPalBrowserSwitchResultCallback {
    public final CheckoutFragment owner;
    public BraintreeResultListener(CheckoutFragment owner) {
        this.owner=owner;
    }
    public final void onPaymentError(Exception error) {
        final CheckoutFragment fragment = owner;
        // A null error is a no-op.
        if (error != null) {
            fragment.showError();
        }
    }

    @Override public final void onResult(PayPalAccountNonce checkoutAuthorizationResult, Exception error) {
        final CheckoutFragment fragment = owner;
        // The error and nonce checks are independent: with both set, loading is dismissed and the
        // payload is still submitted; with neither, nothing happens.
        if (error != null) {
            fragment.dismissLoading();
        }

        if (checkoutAuthorizationResult != null) {
            // Stays null when no method is selected or the method has no type; otherwise it is the
            // enum constant's name, such as "PAYPAL".
            String paymentType = null;
            PaymentMethods method = fragment.getViewModel().getSelectedMethod();
            if (method != null) {
                PaymentType type = method.getPaymentType();
                if (type != null) {
                    paymentType = type.name();
                }
            }

            String base64Nonce = checkoutAuthorizationResult.getString();
            final AuthorizationPayload authorizationPayload = new AuthorizationPayload(
                    null,
                    null,
                    false,
                    paymentType,
                    "braintreeAuthorizationPayload",
                    null,
                    null,
                    null,
                    base64Nonce,
                    null,
                    null
            );

            fragment.submitAuthorization(authorizationPayload);
        }
    }
}

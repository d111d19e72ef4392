// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

/** Runs the PayPal flow. */
public class PayPalClient {
    private final BraintreeClient braintreeClient;

    public PayPalClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    /** In this build PayPal cannot be opened: the callback gets an error. */
    public void tokenizePayPalAccount(FragmentActivity activity, PayPalRequest request, PayPalBrowserSwitchResultCallback callback) {
        callback.onResult(null, BraintreeClient.notAvailable("PayPal"));
    }
}

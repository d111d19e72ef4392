// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

/** Runs the Google Pay flow. */
public class GooglePayClient {
    private final BraintreeClient braintreeClient;
    private GooglePayListener listener;

    public GooglePayClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }

    /** Google Pay is never ready in this build. */
    public void isReadyToPay(FragmentActivity activity, GooglePayIsReadyToPayCallback callback) {
        callback.onResult(false, null);
    }
}

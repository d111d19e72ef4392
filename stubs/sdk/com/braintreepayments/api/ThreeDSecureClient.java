// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

/** Runs the 3-D Secure check of a card; its outcome goes to the listener. */
public class ThreeDSecureClient {
    private final BraintreeClient braintreeClient;
    private ThreeDSecureListener listener;

    public ThreeDSecureClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(ThreeDSecureListener listener) {
        this.listener = listener;
    }

    /** In this build the check cannot go on to the card issuer: the listener gets an error. */
    public void continuePerformVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result) {
        if (listener != null) {
            listener.onThreeDSecureFailure(BraintreeClient.notAvailable("3-D Secure"));
        }
    }
}

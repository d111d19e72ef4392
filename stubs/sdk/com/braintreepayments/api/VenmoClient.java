// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Runs the Venmo flow. */
public class VenmoClient {
    private final BraintreeClient braintreeClient;
    private VenmoListener listener;

    public VenmoClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(VenmoListener listener) {
        this.listener = listener;
    }

    /** Venmo is never ready in this build. */
    public void isReadyToPay(Context context, VenmoIsReadyToPayCallback callback) {
        callback.onResult(false, null);
    }

    /** In this build Venmo cannot be opened: the listener gets an error. */
    public void tokenizeVenmoAccount(FragmentActivity activity, VenmoRequest request) {
        if (listener != null) {
            listener.onVenmoFailure(BraintreeClient.notAvailable("Venmo"));
        }
    }
}

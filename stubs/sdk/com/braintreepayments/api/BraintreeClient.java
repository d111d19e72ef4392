// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import android.content.Context;

/** The client every Braintree feature is reached through, made with an authorization (client token). */
public class BraintreeClient {
    private final Context context;
    private final String authorization;

    public BraintreeClient(Context context, String authorization) {
        this.context = context.getApplicationContext();
        this.authorization = authorization;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getAuthorization() {
        return authorization;
    }

    /** Records an analytics event of a payment flow; nothing is sent in this build. */
    public void sendAnalyticsEvent(String eventName) {
    }

    /** The failure every payment call ends in, in this build. */
    static BraintreeException notAvailable(String feature) {
        return new BraintreeException(feature + " is not available in this build.");
    }
}

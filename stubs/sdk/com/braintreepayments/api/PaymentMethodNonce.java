// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** A one-time token for a payment method, sent to the server to pay. */
public class PaymentMethodNonce {
    private final String string;
    private final boolean isDefault;

    public PaymentMethodNonce(String string, boolean isDefault) {
        this.string = string;
        this.isDefault = isDefault;
    }

    public String getString() {
        return string;
    }

    public boolean isDefault() {
        return isDefault;
    }
}

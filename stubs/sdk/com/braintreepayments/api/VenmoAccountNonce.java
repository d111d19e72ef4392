// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** The nonce of a Venmo account. */
public class VenmoAccountNonce extends PaymentMethodNonce {
    public VenmoAccountNonce(String string, boolean isDefault) {
        super(string, isDefault);
    }
}

// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** Whether a Venmo account is used once or kept for later payments. */
public final class VenmoPaymentMethodUsage {
    public static final int SINGLE_USE = 1;
    public static final int MULTI_USE = 2;

    private VenmoPaymentMethodUsage() {
    }
}

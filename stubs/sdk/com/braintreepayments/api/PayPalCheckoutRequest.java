// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** A one-time PayPal payment of an amount ("9.99") in a currency. */
public class PayPalCheckoutRequest extends PayPalRequest {
    private final String amount;
    private String currencyCode;
    private boolean shouldOfferPayLater;

    public PayPalCheckoutRequest(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean getShouldOfferPayLater() {
        return shouldOfferPayLater;
    }

    public void setShouldOfferPayLater(boolean shouldOfferPayLater) {
        this.shouldOfferPayLater = shouldOfferPayLater;
    }
}

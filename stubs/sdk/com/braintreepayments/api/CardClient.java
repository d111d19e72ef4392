// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** Tokenizes cards. */
public class CardClient {
    private final BraintreeClient braintreeClient;

    public CardClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    /** In this build a card is never tokenized: the callback gets an error. */
    public void tokenize(Card card, CardTokenizeCallback callback) {
        callback.onResult(null, BraintreeClient.notAvailable("Card payment through Braintree"));
    }
}

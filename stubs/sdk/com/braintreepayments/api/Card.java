// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

/** The card details entered by the shopper, to be tokenized. */
public class Card {
    private String number;
    private String expirationMonth;
    private String expirationYear;
    private String cvv;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}

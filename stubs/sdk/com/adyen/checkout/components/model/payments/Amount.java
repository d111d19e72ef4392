// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments;

import com.adyen.checkout.core.model.ModelObject;

/** An amount in minor units of a currency: value 450 with currency "EUR" is 4.50 EUR. */
public class Amount extends ModelObject {
    private String currency;
    private int value;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

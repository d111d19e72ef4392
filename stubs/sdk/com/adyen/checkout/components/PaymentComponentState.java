// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/** The state a payment component publishes: its data, and whether it is complete and valid. */
public class PaymentComponentState<T extends PaymentMethodDetails> {
    private final PaymentComponentData<T> data;
    private final boolean isInputValid;
    private final boolean isReady;

    public PaymentComponentState(PaymentComponentData<T> data, boolean isInputValid, boolean isReady) {
        this.data = data;
        this.isInputValid = isInputValid;
        this.isReady = isReady;
    }

    public PaymentComponentData<T> getData() {
        return data;
    }

    public boolean isInputValid() {
        return isInputValid;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isValid() {
        return isInputValid && isReady;
    }
}

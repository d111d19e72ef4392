// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/** The data of a payment component's state: the details entered so far. */
public class PaymentComponentData<T extends PaymentMethodDetails> {
    private T paymentMethod;
    private boolean storePaymentMethod;

    public T getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(T paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isStorePaymentMethodEnable() {
        return storePaymentMethod;
    }

    public void setStorePaymentMethod(boolean storePaymentMethod) {
        this.storePaymentMethod = storePaymentMethod;
    }
}

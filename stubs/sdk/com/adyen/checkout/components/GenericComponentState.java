// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/** The state of the components that have no state type of their own. */
public class GenericComponentState<T extends PaymentMethodDetails> extends PaymentComponentState<T> {
    public GenericComponentState(PaymentComponentData<T> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}

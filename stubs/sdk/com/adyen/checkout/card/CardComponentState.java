// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;

/** The state of a CardComponent. */
public class CardComponentState extends PaymentComponentState<CardPaymentMethod> {
    public CardComponentState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}

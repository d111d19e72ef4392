// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;

/** Collects the details of a card payment (never completed in this build). */
public class CardComponent extends BasePaymentComponent<CardConfiguration, CardPaymentMethod, CardComponentState> {
    public static final PaymentComponentProvider<CardComponent, CardConfiguration> PROVIDER = new PaymentComponentProvider<CardComponent, CardConfiguration>() {
        @Override
        public CardComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, CardConfiguration configuration) {
            return new CardComponent(paymentMethod, configuration);
        }
    };

    public CardComponent(PaymentMethod paymentMethod, CardConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected CardComponentState createState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new CardComponentState(data, isInputValid, isReady);
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.bcmc;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;

/** Collects the details of a bcmc payment (never completed in this build). */
public class BcmcComponent extends BasePaymentComponent<BcmcConfiguration, CardPaymentMethod, GenericComponentState<CardPaymentMethod>> {
    public static final PaymentComponentProvider<BcmcComponent, BcmcConfiguration> PROVIDER = new PaymentComponentProvider<BcmcComponent, BcmcConfiguration>() {
        @Override
        public BcmcComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, BcmcConfiguration configuration) {
            return new BcmcComponent(paymentMethod, configuration);
        }
    };

    public BcmcComponent(PaymentMethod paymentMethod, BcmcConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected GenericComponentState<CardPaymentMethod> createState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new GenericComponentState<CardPaymentMethod>(data, isInputValid, isReady);
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.blik;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod;

/** Collects the details of a blik payment (never completed in this build). */
public class BlikComponent extends BasePaymentComponent<BlikConfiguration, BlikPaymentMethod, GenericComponentState<BlikPaymentMethod>> {
    public static final PaymentComponentProvider<BlikComponent, BlikConfiguration> PROVIDER = new PaymentComponentProvider<BlikComponent, BlikConfiguration>() {
        @Override
        public BlikComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, BlikConfiguration configuration) {
            return new BlikComponent(paymentMethod, configuration);
        }
    };

    public BlikComponent(PaymentMethod paymentMethod, BlikConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected GenericComponentState<BlikPaymentMethod> createState(PaymentComponentData<BlikPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new GenericComponentState<BlikPaymentMethod>(data, isInputValid, isReady);
    }
}

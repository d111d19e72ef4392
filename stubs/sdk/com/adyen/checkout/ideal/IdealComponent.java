// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.ideal;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod;

/** Collects the details of a ideal payment (never completed in this build). */
public class IdealComponent extends BasePaymentComponent<IdealConfiguration, IdealPaymentMethod, GenericComponentState<IdealPaymentMethod>> {
    public static final PaymentComponentProvider<IdealComponent, IdealConfiguration> PROVIDER = new PaymentComponentProvider<IdealComponent, IdealConfiguration>() {
        @Override
        public IdealComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, IdealConfiguration configuration) {
            return new IdealComponent(paymentMethod, configuration);
        }
    };

    public IdealComponent(PaymentMethod paymentMethod, IdealConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected GenericComponentState<IdealPaymentMethod> createState(PaymentComponentData<IdealPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new GenericComponentState<IdealPaymentMethod>(data, isInputValid, isReady);
    }
}

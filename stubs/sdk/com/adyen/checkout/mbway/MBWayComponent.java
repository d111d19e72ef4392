// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.mbway;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod;

/** Collects the details of a mbway payment (never completed in this build). */
public class MBWayComponent extends BasePaymentComponent<MBWayConfiguration, MBWayPaymentMethod, GenericComponentState<MBWayPaymentMethod>> {
    public static final PaymentComponentProvider<MBWayComponent, MBWayConfiguration> PROVIDER = new PaymentComponentProvider<MBWayComponent, MBWayConfiguration>() {
        @Override
        public MBWayComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, MBWayConfiguration configuration) {
            return new MBWayComponent(paymentMethod, configuration);
        }
    };

    public MBWayComponent(PaymentMethod paymentMethod, MBWayConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected GenericComponentState<MBWayPaymentMethod> createState(PaymentComponentData<MBWayPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new GenericComponentState<MBWayPaymentMethod>(data, isInputValid, isReady);
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.base;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/**
 * A component that collects the details of one payment. Its state starts incomplete (isValid false),
 * and stays so unless the component takes input (only CardComponent does, from CardView's fields).
 */
public abstract class BasePaymentComponent<C extends Configuration, D extends PaymentMethodDetails, S extends PaymentComponentState<D>>
        extends ObservableComponent<S> {
    private final PaymentMethod paymentMethod;
    private final C configuration;

    protected BasePaymentComponent(PaymentMethod paymentMethod, C configuration) {
        this.paymentMethod = paymentMethod;
        this.configuration = configuration;
        output.setValue(createState(new PaymentComponentData<D>(), false, false));
    }

    /** Builds this component's kind of state. */
    protected abstract S createState(PaymentComponentData<D> data, boolean isInputValid, boolean isReady);

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public C getConfiguration() {
        return configuration;
    }

    public S getState() {
        return output.getValue();
    }

    public boolean isStoredPaymentMethod() {
        return false;
    }
}

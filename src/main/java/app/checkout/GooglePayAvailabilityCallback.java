/*
 * Receives Adyen's answer on whether Google Pay can be used. When it can, the callback makes the
 * stored payment methods the fragment view model's current method. In both cases it passes the
 * result to the given consumer. The view model is updated before the consumer is called, so the
 * consumer already sees the new current method.
 */
package app.checkout;

import callback.ResultCallback;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.model.remote.payment.PaymentMethods;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback<GooglePayConfiguration> {
    /**
     * Fragment, payment methods and consumer are captured at construction and used once the
     * availability result arrives.
     */
    public final CheckoutFragment fragment;
    public final PaymentMethods paymentMethods;
    public final ResultCallback googlePayConsumer;

    public GooglePayAvailabilityCallback(CheckoutFragment checkoutFragment, PaymentMethods paymentMethods, ResultCallback googlePayConsumer) {
        this.fragment = checkoutFragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = googlePayConsumer;
    }

    @Override
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
        CheckoutFragment checkoutFragment = this.fragment;
        PaymentMethods simpleMaskedPaymentMethod = this.paymentMethods;
        ResultCallback consumer = this.googlePayConsumer;
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        CheckoutFragment.Companion companion = CheckoutFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "$googlePayConsumer");
        // A null paymentMethod throws here, before the view model or the consumer is touched, even
        // though its value is otherwise unused.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$noName_1");
        // An unavailable result leaves the current payment method as it was.
        if (isAvailable) {
            checkoutFragment.getViewModel().setCurrentPaymentMethod(simpleMaskedPaymentMethod);
        }
        // The consumer receives the result in both cases, as a boxed Boolean.
        consumer.accept(Boolean.valueOf(isAvailable));
    }
}

/*
 * Reacts to two kinds of Adyen component state for the checkout fragment, chosen by `type`. Type 0
 * takes a Google Pay state. When that state is valid, it serializes the payment method details to
 * JSON and authorizes through the fragment with the selected payment type's name. Any other type
 * takes an MB WAY state. It updates the pay button's enabled flag, title and price, and its click
 * action. A null or invalid Google Pay state does nothing.
 */
package app.checkout;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.adyen.checkout.core.model.ModelObject;
import com.adyen.checkout.googlepay.GooglePayComponentState;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import config.FeatureFlags;
import app.databinding.CheckoutBinding;
import app.navigation.AppHelpers;

public final class CheckoutObserver implements Observer {
    /**
     * 0 expects GooglePayComponentState, and any other value expects GenericComponentState. A
     * value of the wrong kind fails the cast.
     */
    public final int type;
    public final CheckoutFragment host;

    public CheckoutObserver(CheckoutFragment cardCheckoutFragment, int type) {
        this.type = type;
        this.host = cardCheckoutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String paymentMethodStringified;
        switch (this.type) {
            case 0:
                CheckoutFragment host = this.host;
                GooglePayComponentState googlePayComponentState = (GooglePayComponentState) obj;
                CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                // Both conditions must hold. A null state or one that is not yet valid leaves the
                // screen unchanged and sends nothing.
                if (googlePayComponentState != null && googlePayComponentState.isValid()) {
                    ModelObject.Serializer<PaymentMethodDetails> serializer = PaymentMethodDetails.SERIALIZER;
                    PaymentMethodDetails paymentMethod = googlePayComponentState.getData().getPaymentMethod();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentMethod);
                    // SERIALIZER turns the payment method details into a JSON object, and its text
                    // form becomes the payload's method field.
                    paymentMethodStringified = serializer.serialize(paymentMethod).toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paymentMethodStringified, "SERIALIZER.serialize(it.…              .toString()");
                    PaymentMethods paymentMethods = host.getCheckoutViewModel().getSelectedPaymentMethod();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentMethods);
                    // The payment type name goes into the payload; missing payment methods or type
                    // fail the null checks before authorizePayment.
                    PaymentType paymentType = paymentMethods.getPaymentType();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(paymentType);
                    host.authorizePayment(new AuthorizationPayload(null, null, false, paymentType.name(), "adyenAuthorizationPayload", paymentMethodStringified, null, null, null, null, null));
                    // Loading is shown (again) after authorizePayment has been called.
                    host.showLoading();
                }
                return;
            default:
                CheckoutFragment host2 = this.host;
                GenericComponentState genericComponentState = (GenericComponentState) obj;
                CheckoutFragment.Companion companion2 = CheckoutFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host2, "this$0");
                // The pay button is updated only while the fragment's view exists.
                if (host2.getView() != null) {
                    CheckoutBinding checkoutBinding = host2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding);
                    // The pay button follows validity, so an incomplete MB WAY entry leaves it
                    // disabled.
                    checkoutBinding.btnPay.setEnabled(genericComponentState.isValid());
                    // The title uses the MB WAY title resource and the host's price formatted by
                    // FeatureFlags.formatPrice.
                    host2.showPaymentTitle(PaymentType.MBWAY.getTitleResId(), FeatureFlags.formatPrice(host2.getPrice(), 1));
                    host2.showPayButton();
                    CheckoutBinding checkoutBinding2 = host2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding2);
                    Button button = checkoutBinding2.btnPay;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
                    // Each state emission installs a fresh click action holding that state, so a
                    // tap uses the most recent one.
                    AppHelpers.setOnClickAction(button, new MbWayPaymentAction(host2, genericComponentState));
                }
        }
    }
}

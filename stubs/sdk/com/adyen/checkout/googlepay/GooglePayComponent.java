// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.googlepay;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod;

/** Collects the details of a googlepay payment (never completed in this build). */
public class GooglePayComponent extends BasePaymentComponent<GooglePayConfiguration, GooglePayPaymentMethod, GooglePayComponentState> {
    public static final GooglePayProvider PROVIDER = new GooglePayProvider() {
        @Override
        public GooglePayComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
            return new GooglePayComponent(paymentMethod, configuration);
        }

            @Override
            protected boolean isAvailableHere() {
                return false;
            }
    };

    public GooglePayComponent(PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected GooglePayComponentState createState(PaymentComponentData<GooglePayPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new GooglePayComponentState(data, isInputValid, isReady);
    }

    /** Google Pay cannot be shown in this build: the error observers are told so. */
    public void startGooglePayScreen(Activity activity, int requestCode) {
        reportError("Google Pay is not available in this build.");
    }

    /** No Google Pay screen is ever shown, so no result is ever handled. */
    public void handleActivityResult(int resultCode, Intent data) {
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.googlepay;

import android.content.Context;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** The configuration of GooglePayComponent. */
public class GooglePayConfiguration extends Configuration {
    private final Amount amount;
    private final int googlePayEnvironment;
    private final boolean existingPaymentMethodRequired;

    GooglePayConfiguration(Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
        this.amount = builder.amount;
        this.googlePayEnvironment = builder.googlePayEnvironment;
        this.existingPaymentMethodRequired = builder.existingPaymentMethodRequired;
    }

    /** Builds a GooglePayConfiguration. */
    public Amount getAmount() {
        return amount;
    }

    public int getGooglePayEnvironment() {
        return googlePayEnvironment;
    }

    public boolean isExistingPaymentMethodRequired() {
        return existingPaymentMethodRequired;
    }

    public static class Builder extends Configuration.Builder<GooglePayConfiguration, Builder> {
        private Amount amount = new Amount();
        private int googlePayEnvironment = 3;
        private boolean existingPaymentMethodRequired;

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        /** 1 production, 3 test, as in the Google Pay API. */
        public Builder setGooglePayEnvironment(int googlePayEnvironment) {
            this.googlePayEnvironment = googlePayEnvironment;
            return this;
        }

        public Builder setExistingPaymentMethodRequired(boolean existingPaymentMethodRequired) {
            this.existingPaymentMethodRequired = existingPaymentMethodRequired;
            return this;
        }

        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        public GooglePayConfiguration build() {
            return new GooglePayConfiguration(this);
        }
    }
}

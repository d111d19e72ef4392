// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.bcmc;

import android.content.Context;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** The configuration of BcmcComponent. */
public class BcmcConfiguration extends Configuration {

    BcmcConfiguration(Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
    }

    /** Builds a BcmcConfiguration. */
    public static class Builder extends Configuration.Builder<BcmcConfiguration, Builder> {

        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        public BcmcConfiguration build() {
            return new BcmcConfiguration(this);
        }
    }
}

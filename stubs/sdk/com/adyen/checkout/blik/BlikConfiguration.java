// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.blik;

import android.content.Context;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** The configuration of BlikComponent. */
public class BlikConfiguration extends Configuration {

    BlikConfiguration(Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
    }

    /** Builds a BlikConfiguration. */
    public static class Builder extends Configuration.Builder<BlikConfiguration, Builder> {

        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        public BlikConfiguration build() {
            return new BlikConfiguration(this);
        }
    }
}

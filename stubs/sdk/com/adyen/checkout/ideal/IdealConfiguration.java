// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.ideal;

import android.content.Context;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** The configuration of IdealComponent. */
public class IdealConfiguration extends Configuration {

    IdealConfiguration(Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
    }

    /** Builds a IdealConfiguration. */
    public static class Builder extends Configuration.Builder<IdealConfiguration, Builder> {

        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        public IdealConfiguration build() {
            return new IdealConfiguration(this);
        }
    }
}

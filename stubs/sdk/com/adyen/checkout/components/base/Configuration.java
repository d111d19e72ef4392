// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.base;

import android.content.Context;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** What every component is configured with: environment, client key and shopper locale. */
public abstract class Configuration {
    private final Locale shopperLocale;
    private final Environment environment;
    private final String clientKey;

    protected Configuration(Locale shopperLocale, Environment environment, String clientKey) {
        this.shopperLocale = shopperLocale;
        this.environment = environment;
        this.clientKey = clientKey;
    }

    public Locale getShopperLocale() {
        return shopperLocale;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getClientKey() {
        return clientKey;
    }

    /** The common part of every configuration builder. */
    public abstract static class Builder<C extends Configuration, B extends Builder<C, B>> {
        protected Locale shopperLocale;
        protected Environment environment = Environment.TEST;
        protected final String clientKey;

        protected Builder(Context context, String clientKey) {
            this.shopperLocale = context.getResources().getConfiguration().locale;
            this.clientKey = clientKey;
        }

        @SuppressWarnings("unchecked")
        public B setEnvironment(Environment environment) {
            this.environment = environment;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setShopperLocale(Locale shopperLocale) {
            this.shopperLocale = shopperLocale;
            return (B) this;
        }

        public Locale getBuilderShopperLocale() {
            return shopperLocale;
        }

        public Environment getBuilderEnvironment() {
            return environment;
        }

        public String getBuilderClientKey() {
            return clientKey;
        }

        public abstract C build();
    }
}

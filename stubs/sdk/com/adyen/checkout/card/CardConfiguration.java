// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card;

import android.content.Context;

import com.adyen.checkout.card.data.CardType;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/** The configuration of CardComponent. */
public class CardConfiguration extends Configuration {
    private final CardType[] supportedCardTypes;
    private final boolean showStorePaymentField;

    CardConfiguration(Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
        this.supportedCardTypes = builder.supportedCardTypes;
        this.showStorePaymentField = builder.showStorePaymentField;
    }

    /** Builds a CardConfiguration. */
    public CardType[] getSupportedCardTypes() {
        return supportedCardTypes;
    }

    public boolean isShowStorePaymentField() {
        return showStorePaymentField;
    }

    public static class Builder extends Configuration.Builder<CardConfiguration, Builder> {
        private CardType[] supportedCardTypes = new CardType[0];
        private boolean showStorePaymentField = true;

        public Builder setSupportedCardTypes(CardType... supportedCardTypes) {
            this.supportedCardTypes = supportedCardTypes;
            return this;
        }

        public Builder setShowStorePaymentField(boolean showStorePaymentField) {
            this.showStorePaymentField = showStorePaymentField;
            return this;
        }

        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        public CardConfiguration build() {
            return new CardConfiguration(this);
        }
    }
}

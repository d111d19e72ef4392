// Stand-in for com.google.android.gms.wallet.TransactionInfo (play-services-wallet), which no registry here serves.
// Only what the app calls: the builder the Google Pay request's amount is put in, with the Wallet API's checks.
package com.google.android.gms.wallet;

/** The amount of a Google Pay request: total price, its status and the currency. */
public final class TransactionInfo {
    private final String totalPrice;
    private final int totalPriceStatus;
    private final String currencyCode;

    private TransactionInfo(Builder builder) {
        this.totalPrice = builder.totalPrice;
        this.totalPriceStatus = builder.totalPriceStatus;
        this.currencyCode = builder.currencyCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public static final class Builder {
        private String totalPrice;
        private int totalPriceStatus;
        private String currencyCode;

        private Builder() {
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        /** 1 not currently known, 2 estimated, 3 final (WalletConstants.TotalPriceStatus). */
        public Builder setTotalPriceStatus(int totalPriceStatus) {
            this.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Checks that a currency is set, that the status is 1 to 3 and that an estimated or final
         * status comes with a total price; throws otherwise.
         */
        public TransactionInfo build() {
            checkNotEmpty(currencyCode, "currencyCode must be set!");
            if (totalPriceStatus != 1 && totalPriceStatus != 2 && totalPriceStatus != 3) {
                throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
            }
            if (totalPriceStatus == 2) {
                checkNotEmpty(totalPrice, "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
            }
            if (totalPriceStatus == 3) {
                checkNotEmpty(totalPrice, "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            return new TransactionInfo(this);
        }

        private static void checkNotEmpty(String value, String message) {
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}

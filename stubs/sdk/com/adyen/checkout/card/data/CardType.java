// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card.data;

/** The card brands, each with the brand name the server uses. */
public enum CardType {
    AMERICAN_EXPRESS("amex"),
    BCMC("bcmc"),
    CARTEBANCAIRE("cartebancaire"),
    DINERS("diners"),
    DISCOVER("discover"),
    JCB("jcb"),
    MAESTRO("maestro"),
    MASTERCARD("mc"),
    VISA("visa");

    private final String txVariant;

    CardType(String txVariant) {
        this.txVariant = txVariant;
    }

    public String getTxVariant() {
        return txVariant;
    }

    /** The brand named [brand] ("visa", "mc", ...), or null when there is none. */
    public static CardType getByBrandName(String brand) {
        for (CardType type : values()) {
            if (type.txVariant.equals(brand)) {
                return type;
            }
        }
        return null;
    }
}

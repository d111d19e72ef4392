// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.PaymentComponentProvider;

/** Makes GooglePayComponents; Google Pay always reports itself unavailable in this build. */
public abstract class GooglePayProvider extends PaymentComponentProvider<GooglePayComponent, GooglePayConfiguration> {
    @Override
    protected boolean isAvailableHere() {
        return false;
    }
}

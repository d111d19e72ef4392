// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

/** Tells whether a payment method can be used on this device. */
public interface ComponentAvailableCallback<C extends Configuration> {
    void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, C config);
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.qrcode;

import com.adyen.checkout.components.base.BaseActionComponent;
import com.adyen.checkout.core.exception.CheckoutException;

/** The action component that shows a QR code for the shopper to pay with. */
public class QRCodeComponent extends BaseActionComponent {
    /** Passes a failure of the payment-status check on to the error observers; null is ignored. */
    public void notifyException(CheckoutException e) {
        if (e != null) {
            reportError(e.getMessage());
        }
    }
}

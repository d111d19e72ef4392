// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.core.exception;

/** A failure inside the checkout components. */
public class CheckoutException extends RuntimeException {
    public CheckoutException(String message) {
        super(message);
    }

    public CheckoutException(String message, Throwable cause) {
        super(message, cause);
    }
}

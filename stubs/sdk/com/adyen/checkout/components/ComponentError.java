// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import com.adyen.checkout.core.exception.CheckoutException;

/** An error a component reports to its error observers. */
public class ComponentError {
    private final CheckoutException exception;

    public ComponentError(CheckoutException exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return exception.getMessage();
    }

    public CheckoutException getException() {
        return exception;
    }
}

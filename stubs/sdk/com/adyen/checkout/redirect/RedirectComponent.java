// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.redirect;

import android.content.Intent;

import com.adyen.checkout.components.base.BaseActionComponent;

/** The action component that sends the shopper to the payment provider's page. */
public class RedirectComponent extends BaseActionComponent {

    /** The shopper came back from the provider's page; no redirect is started here, so this reports an error. */
    public void handleIntent(Intent intent) {
        reportError("The redirect result cannot be handled in this build.");
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.base;

import android.app.Activity;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.model.payments.response.Action;

/**
 * A component that carries out a further step of a payment (redirect, await, QR code, 3-D Secure).
 * No such step can be completed in this build: handleAction reports an error, so the payment is
 * left unpaid.
 */
public abstract class BaseActionComponent extends ObservableComponent<ActionComponentData> {

    public void handleAction(Activity activity, Action action) {
        reportError("The payment step \"" + (action == null ? null : action.getType()) + "\" cannot be completed in this build.");
    }

    public boolean canHandleAction(Action action) {
        return false;
    }
}

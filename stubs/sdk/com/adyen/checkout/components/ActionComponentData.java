// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import org.json.JSONObject;

/** What an action component returns once the shopper finished the action. */
public class ActionComponentData {
    private JSONObject details;
    private String paymentData;

    public ActionComponentData(JSONObject details, String paymentData) {
        this.details = details;
        this.paymentData = paymentData;
    }

    public JSONObject getDetails() {
        return details;
    }

    public String getPaymentData() {
        return paymentData;
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.request;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a "blik" payment. */
public class BlikPaymentMethod extends PaymentMethodDetails {
    private String blikCode;
    private String storedPaymentMethodId;

    public BlikPaymentMethod() {
        super("blik");
    }

    @Override
    protected void writeTo(JSONObject json) throws JSONException {
        json.putOpt("blikCode", blikCode);
        json.putOpt("storedPaymentMethodId", storedPaymentMethodId);
    }

    public String getBlikCode() {
        return blikCode;
    }

    public void setBlikCode(String blikCode) {
        this.blikCode = blikCode;
    }

    public String getStoredPaymentMethodId() {
        return storedPaymentMethodId;
    }

    public void setStoredPaymentMethodId(String storedPaymentMethodId) {
        this.storedPaymentMethodId = storedPaymentMethodId;
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.request;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a "ideal" payment. */
public class IdealPaymentMethod extends PaymentMethodDetails {
    private String issuer;

    public IdealPaymentMethod() {
        super("ideal");
    }

    @Override
    protected void writeTo(JSONObject json) throws JSONException {
        json.putOpt("issuer", issuer);
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
}

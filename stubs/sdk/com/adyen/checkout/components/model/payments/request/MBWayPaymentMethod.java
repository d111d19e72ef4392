// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.request;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a "mbway" payment. */
public class MBWayPaymentMethod extends PaymentMethodDetails {
    private String telephoneNumber;

    public MBWayPaymentMethod() {
        super("mbway");
    }

    @Override
    protected void writeTo(JSONObject json) throws JSONException {
        json.putOpt("telephoneNumber", telephoneNumber);
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }
}

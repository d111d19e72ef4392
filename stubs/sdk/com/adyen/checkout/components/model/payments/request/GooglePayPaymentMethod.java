// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.request;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a "paywithgoogle" payment. */
public class GooglePayPaymentMethod extends PaymentMethodDetails {
    private String googlePayToken;
    private String googlePayCardNetwork;

    public GooglePayPaymentMethod() {
        super("paywithgoogle");
    }

    @Override
    protected void writeTo(JSONObject json) throws JSONException {
        json.putOpt("googlePayToken", googlePayToken);
        json.putOpt("googlePayCardNetwork", googlePayCardNetwork);
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }

    public void setGooglePayToken(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }

    public String getGooglePayCardNetwork() {
        return googlePayCardNetwork;
    }

    public void setGooglePayCardNetwork(String googlePayCardNetwork) {
        this.googlePayCardNetwork = googlePayCardNetwork;
    }
}

// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.response;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONException;
import org.json.JSONObject;

/** A further step the server asks for (redirect, await, QR code, 3-D Secure), as it sent it. */
public class Action extends ModelObject {
    private String type;
    private String paymentData;
    private String paymentMethodType;
    private String url;

    public static final Serializer<Action> SERIALIZER = new Serializer<Action>() {
        @Override
        public JSONObject serialize(Action modelObject) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("type", modelObject.type);
                json.putOpt("paymentData", modelObject.paymentData);
                json.putOpt("paymentMethodType", modelObject.paymentMethodType);
                json.putOpt("url", modelObject.url);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return json;
        }

        @Override
        public Action deserialize(JSONObject jsonObject) {
            Action action = new Action();
            action.type = jsonObject.optString("type", null);
            action.paymentData = jsonObject.optString("paymentData", null);
            action.paymentMethodType = jsonObject.optString("paymentMethodType", null);
            action.url = jsonObject.optString("url", null);
            return action;
        }
    };

    public String getType() {
        return type;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getUrl() {
        return url;
    }
}

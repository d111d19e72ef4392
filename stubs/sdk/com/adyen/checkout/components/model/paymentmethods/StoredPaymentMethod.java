// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.paymentmethods;

import org.json.JSONException;
import org.json.JSONObject;

/** A payment method the shopper saved: a card with its id, brand and last four digits. */
public class StoredPaymentMethod extends PaymentMethod {
    private String id;
    private String brand;
    private String lastFour;
    private String expiryMonth;
    private String expiryYear;

    public static final Serializer<StoredPaymentMethod> SERIALIZER = new Serializer<StoredPaymentMethod>() {
        @Override
        public JSONObject serialize(StoredPaymentMethod modelObject) {
            JSONObject json = new JSONObject();
            try {
                modelObject.writeTo(json);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return json;
        }

        @Override
        public StoredPaymentMethod deserialize(JSONObject jsonObject) {
            StoredPaymentMethod method = new StoredPaymentMethod();
            method.readFrom(jsonObject);
            return method;
        }
    };

    @Override
    protected void readFrom(JSONObject json) {
        super.readFrom(json);
        id = json.optString("id", null);
        brand = json.optString("brand", null);
        lastFour = json.optString("lastFour", null);
        expiryMonth = json.optString("expiryMonth", null);
        expiryYear = json.optString("expiryYear", null);
    }

    @Override
    protected void writeTo(JSONObject json) throws JSONException {
        super.writeTo(json);
        json.putOpt("id", id);
        json.putOpt("brand", brand);
        json.putOpt("lastFour", lastFour);
        json.putOpt("expiryMonth", expiryMonth);
        json.putOpt("expiryYear", expiryYear);
    }

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}

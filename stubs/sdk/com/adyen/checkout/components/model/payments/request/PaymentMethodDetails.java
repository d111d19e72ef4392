// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.payments.request;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONException;
import org.json.JSONObject;

/** What a component collected for one payment, sent to the server as JSON. */
public abstract class PaymentMethodDetails extends ModelObject {
    private String type;

    public static final Serializer<PaymentMethodDetails> SERIALIZER = new Serializer<PaymentMethodDetails>() {
        @Override
        public JSONObject serialize(PaymentMethodDetails modelObject) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("type", modelObject.getType());
                modelObject.writeTo(json);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return json;
        }

        @Override
        public PaymentMethodDetails deserialize(JSONObject jsonObject) {
            throw new UnsupportedOperationException("payment method details are only sent, never read");
        }
    };

    protected PaymentMethodDetails(String type) {
        this.type = type;
    }

    /** Writes the fields of this kind of details, besides "type". */
    protected abstract void writeTo(JSONObject json) throws JSONException;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

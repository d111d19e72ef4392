// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.model.paymentmethods;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One payment method as the server describes it ("type", "name", "brands"). */
public class PaymentMethod extends ModelObject {
    private String type;
    private String name;
    private List<String> brands;

    public static final Serializer<PaymentMethod> SERIALIZER = new Serializer<PaymentMethod>() {
        @Override
        public JSONObject serialize(PaymentMethod modelObject) {
            JSONObject json = new JSONObject();
            try {
                modelObject.writeTo(json);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return json;
        }

        @Override
        public PaymentMethod deserialize(JSONObject jsonObject) {
            PaymentMethod method = new PaymentMethod();
            method.readFrom(jsonObject);
            return method;
        }
    };

    protected void readFrom(JSONObject json) {
        type = json.optString("type", null);
        name = json.optString("name", null);
        JSONArray array = json.optJSONArray("brands");
        if (array != null) {
            brands = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                brands.add(array.optString(i));
            }
        }
    }

    protected void writeTo(JSONObject json) throws JSONException {
        json.putOpt("type", type);
        json.putOpt("name", name);
        if (brands != null) {
            json.put("brands", new JSONArray(brands));
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getBrands() {
        return brands;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }
}

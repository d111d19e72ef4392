// Stand-in for the Braze SDK's event/purchase properties (com.braze:android-sdk-base, not served). Holds the
// properties in insertion order; keys follow the SDK's rule (non-empty, not starting with '$'). Called members only.
package com.braze.models.outgoing;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BrazeProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public BrazeProperties() {
    }

    /** Adds one property; an invalid key is logged and left out. Returns this for chaining. */
    public BrazeProperties addProperty(String key, Object value) {
        if (key == null || key.trim().isEmpty() || key.startsWith("$")) {
            Log.w("BrazeProperties", "Property key not allowed: " + key);
            return this;
        }
        properties.put(key.trim(), value);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}

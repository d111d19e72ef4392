// Stand-in for the Braze Android SDK's entry point (com.braze:android-sdk-base; the SDK version the app was built
// with is not served). Engagement/analytics SDK: this plain stand-in keeps the calls the app makes working and sends
// nothing anywhere. Called members only.
package com.braze;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.braze.models.outgoing.BrazeProperties;

import java.math.BigDecimal;

public class Braze {
    private static final String TAG = "Braze";
    private static volatile Braze instance;

    private Braze() {
    }

    /** The one instance for the process. */
    public static Braze getInstance(Context context) {
        if (instance == null) {
            synchronized (Braze.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("context must not be null");
                    }
                    instance = new Braze();
                }
            }
        }
        return instance;
    }

    /** Logs a purchase. Nothing is sent: the stand-in only checks the arguments as the SDK does and logs them. */
    public void logPurchase(String productId, String currencyCode, BigDecimal price, BrazeProperties properties) {
        if (productId == null || productId.trim().isEmpty()) {
            Log.w(TAG, "Purchase not logged: empty product id");
            return;
        }
        if (currencyCode == null || currencyCode.trim().length() != 3) {
            Log.w(TAG, "Purchase not logged: currency code must be three letters, was " + currencyCode);
            return;
        }
        if (price == null) {
            Log.w(TAG, "Purchase not logged: no price");
            return;
        }
        Log.d(TAG, "logPurchase " + productId + " " + price.toPlainString() + " " + currencyCode.toUpperCase()
                + (properties != null ? " " + properties : ""));
    }

    /** Opens a session for the activity. The stand-in keeps no sessions. */
    public void openSession(Activity activity) {
        Log.d(TAG, "openSession " + (activity != null ? activity.getClass().getSimpleName() : "null"));
    }

    /** Sends queued data now. The stand-in queues nothing. */
    public void requestImmediateDataFlush() {
        Log.d(TAG, "requestImmediateDataFlush: nothing queued");
    }

    /** Asks for a fresh news feed. The stand-in has no feed. */
    public void requestFeedRefresh() {
        Log.d(TAG, "requestFeedRefresh: no feed");
    }

    /** Asks for fresh content cards (from the device cache when fromOfflineStorage). The stand-in has no cards. */
    public void requestContentCardsRefresh(boolean fromOfflineStorage) {
        Log.d(TAG, "requestContentCardsRefresh(" + fromOfflineStorage + "): no cards");
    }
}

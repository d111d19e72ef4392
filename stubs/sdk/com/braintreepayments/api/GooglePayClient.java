// Stand-in for the Braintree Android SDK v4 (com.braintreepayments.api:*), which no registry here serves.
// Only what the app calls; no payment is ever made: tokenizing and every payment flow end in a
// BraintreeException ("not available"), and Google Pay and Venmo report themselves not ready.
package com.braintreepayments.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

/** Runs the Google Pay flow. */
public class GooglePayClient {
    private final BraintreeClient braintreeClient;
    private GooglePayListener listener;

    public GooglePayClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }

    /** Google Pay is never ready in this build. */
    public void isReadyToPay(FragmentActivity activity, GooglePayIsReadyToPayCallback callback) {
        callback.onResult(false, null);
    }

    /**
     * Starts a Google Pay payment; the outcome reaches the listener. GooglePayActivity must be
     * declared in the manifest with the bt_transparent_activity theme and the request must hold
     * transaction info; past those checks the payment still fails, as Google Pay is not available
     * in this build.
     */
    public void requestPayment(FragmentActivity activity, GooglePayRequest request) {
        braintreeClient.sendAnalyticsEvent("google-payment.selected");
        BraintreeException error;
        if (!isGooglePayActivityDeclared(braintreeClient.getApplicationContext())) {
            error = new BraintreeException("GooglePayActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity");
        } else if (request.getTransactionInfo() == null) {
            error = new BraintreeException("Cannot pass null TransactionInfo to requestPayment");
        } else {
            error = BraintreeClient.notAvailable("Google Pay");
        }
        braintreeClient.sendAnalyticsEvent("google-payment.failed");
        if (listener != null) {
            listener.onGooglePayFailure(error);
        }
    }

    /** Whether the app's manifest declares GooglePayActivity with the bt_transparent_activity theme. */
    private static boolean isGooglePayActivityDeclared(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (activities == null) {
            return false;
        }
        int theme = context.getResources().getIdentifier("bt_transparent_activity", "style", context.getPackageName());
        for (ActivityInfo info : activities) {
            if (info.name.equals(GooglePayActivity.class.getName())) {
                return theme != 0 && info.getThemeResource() == theme;
            }
        }
        return false;
    }
}

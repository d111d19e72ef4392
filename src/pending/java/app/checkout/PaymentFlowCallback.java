package app.checkout;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import app.checkout.address.ProgressController;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.Price;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.GooglePayActivity;
import com.braintreepayments.api.a1_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Objects;

/** Holds the captured values of two callbacks: the Google Pay readiness result and a
 * remote config fetch continuation. **/
public final class PaymentFlowCallback implements com.google.android.gms.tasks.Continuation {
    /**
     * The two methods read these fields as different types. onGooglePayReady and d each expect
     * their own set.
     */
    public final Object value; public final Object price; public final Object owner; public final Object result;
    public PaymentFlowCallback(Object value, Object price, Object owner, Object result) { this.value=value; this.price=price; this.owner=owner; this.result=result; }
    /**
     * Only when Google Pay should be visible is a request built. Otherwise an error is shown and
     * nothing is requested.
     */
    public final void onGooglePayReady(boolean shouldBeVisible, Exception exception) {
        final sk.t_2 amountRef = (sk.t_2) value;final Price checkoutPrice = (Price) price;final CheckoutFragment fragment = (CheckoutFragment) owner;final com.braintreepayments.api.u0_2 googlePayClient = (com.braintreepayments.api.u0_2) result;
        if (shouldBeVisible) {
            final a1_2 googlePayRequest = new a1_2();
            ce.o_2 transactionInfo = new ce.o_2();
            // The amount comes from amountRef.a as a string, and price status 3 is set.
            transactionInfo.b = String.valueOf(amountRef.a);
            transactionInfo.a = 3;
            String currency = checkoutPrice.getCurrency();
            // A null currency throws here, before any request is made.
            Objects.requireNonNull(currency);
            transactionInfo.c = currency;
            // Same validation as the wallet's transaction info builder
            sc.o_2.g(currency, "currencyCode must be set!");
            // With the status fixed at 3, only the final-price check below can trigger. The range
            // check throws for any status outside 1 to 3.
            int totalPriceStatus = transactionInfo.a;
            if (totalPriceStatus != 1) {
                if (totalPriceStatus != 2) {
                    if (totalPriceStatus != 3) {
                        throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
                    }
                } else {
                    sc.o_2.g(transactionInfo.b,
                            "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
                }
            }
            if (transactionInfo.a == 3) {
                sc.o_2.g(transactionInfo.b,
                        "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            googlePayRequest.a = transactionInfo;
            ProgressController loadingPopup = fragment.loadingPopup;
            if (loadingPopup != null) {
                // The loading popup is hidden before the Google Pay request starts.
                loadingPopup.hide();
            }

            final FragmentActivity activity = fragment.requireActivity();
            final com.braintreepayments.api.s0_2 callback = new com.braintreepayments.api.s0_2(googlePayClient);
            googlePayClient.a.e("google-payment.selected");
            final com.braintreepayments.api.n_2 braintreeClient = googlePayClient.a;
            final com.braintreepayments.api.k1_2 manifestValidator = braintreeClient.h;
            final Context context = braintreeClient.g;
            Objects.requireNonNull(manifestValidator);
            // Looks up GooglePayActivity in the manifest
            ActivityInfo activityInfo;
            // Breaking out of the labelled block skips line 318, so a matching entry survives. No
            // match, no activities array, or NameNotFoundException all leave activityInfo null.
            findActivity: {
                try {
                    // Flag 1 is PackageManager.GET_ACTIVITIES. Without it, the activities array is
                    // not filled in.
                    ActivityInfo[] activityInfoArray = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities;
                    if (activityInfoArray != null) {
                        int length = activityInfoArray.length;
                        for (int index = 0; index < length; index++) {
                            activityInfo = activityInfoArray[index];
                            if (activityInfo.name.equals(GooglePayActivity.class.getName())) {
                                break findActivity;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                activityInfo = null;
            }

            // The activity must be declared and must also use the bt_transparent_activity theme.
            // Either mismatch fails the payment through the callback.
            boolean activityValid = activityInfo != null && activityInfo.getThemeResource() == R.style.bt_transparent_activity;
            if (!activityValid) {
                callback.a(new BraintreeException("GooglePayActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity"));
                googlePayClient.a.e("google-payment.failed");
            } else if (googlePayRequest.a == null) {
                callback.a(new BraintreeException("Cannot pass null TransactionInfo to requestPayment"));
                googlePayClient.a.e("google-payment.failed");
            } else googlePayClient.a.c(new com.braintreepayments.api.t0_2(googlePayClient, callback, googlePayRequest, activity));
            // A non-null exception still shows an error even after the request was started.
            if (exception != null) {
                fragment.showError();
            }
        } else fragment.showError();
    }
    /**
     * Continuation for a remote config fetch. It needs both the installation-ID task and the
     * auth-token task to have succeeded.
     */
    @Override public final Object then(com.google.android.gms.tasks.Task task) {
        final com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) value;final be.g_2 installationIdTask = (be.g_2) price;final be.g_2 authTokenTask = (be.g_2) owner;final Date fetchTime = (Date) result;be.g_2 resultTask;
        Objects.requireNonNull(fetchHandler);
        // The ID task is checked first, so when both tasks failed the result reports the ID
        // failure.
        if (!installationIdTask.p()) {
            resultTask = be.j_2.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.k()));
        } else if (!authTokenTask.p()) {
            resultTask = be.j_2.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.k()));
        } else {
            final String firebaseInstallationId = (String) installationIdTask.l();
            final String firebaseInstallationAuthToken = ((qh.f_2) authTokenTask.l()).a();

            try {
                final com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = fetchHandler.a(firebaseInstallationId, firebaseInstallationAuthToken, fetchTime);
                // Only a response whose a is 0 goes on to the chained step. Any other value
                // becomes the result as it is.
                if (fetchResponse.a != 0) {
                    resultTask = be.j_2.e(fetchResponse);
                } else {
                    resultTask = fetchHandler.e.c(fetchResponse.b).r(fetchHandler.c, new com.adyen.checkout.bcmc.d_2(fetchResponse, 13));
                }
            } catch (FirebaseRemoteConfigException e) {
                resultTask = be.j_2.d(e);
            }
        }
        return resultTask;
    }
}

package app.checkout;

import androidx.fragment.app.FragmentActivity;

import app.checkout.address.ProgressController;

import com.app.tgtg.model.remote.payment.Price;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayRequest;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import kotlin.jvm.internal.Ref;

import java.util.Date;
import java.util.Objects;

/** Holds the captured values of two callbacks: the Google Pay readiness result and a
 * remote config fetch continuation. **/
public final class PaymentFlowCallback implements com.google.android.gms.tasks.Continuation {
    /**
     * The two methods read these fields as different types. onGooglePayReady and then each expect
     * their own set.
     */
    public final Object value; public final Object price; public final Object owner; public final Object result;
    public PaymentFlowCallback(Object value, Object price, Object owner, Object result) { this.value=value; this.price=price; this.owner=owner; this.result=result; }
    /**
     * Only when Google Pay should be visible is a request built. Otherwise an error is shown and
     * nothing is requested.
     */
    public final void onGooglePayReady(boolean shouldBeVisible, Exception exception) {
        final Ref.DoubleRef amountRef = (Ref.DoubleRef) value;final Price checkoutPrice = (Price) price;final CheckoutFragment fragment = (CheckoutFragment) owner;final GooglePayClient googlePayClient = (GooglePayClient) result;
        if (shouldBeVisible) {
            final GooglePayRequest googlePayRequest = new GooglePayRequest();
            TransactionInfo.Builder transactionInfo = TransactionInfo.newBuilder();
            // The amount comes from amountRef.element as a string, and price status 3 is set.
            transactionInfo.setTotalPrice(String.valueOf(amountRef.element));
            transactionInfo.setTotalPriceStatus(3);
            String currency = checkoutPrice.getCurrency();
            // A null currency throws here, before any request is made.
            Objects.requireNonNull(currency);
            transactionInfo.setCurrencyCode(currency);
            // build() runs the wallet's checks: a currency, a status from 1 to 3, and a total price
            // for an estimated or final status. With the status fixed at 3 and the price always
            // set, none of them fails here.
            googlePayRequest.setTransactionInfo(transactionInfo.build());
            ProgressController loadingPopup = fragment.loadingPopup;
            if (loadingPopup != null) {
                // The loading popup is hidden before the Google Pay request starts.
                loadingPopup.hide();
            }

            final FragmentActivity activity = fragment.requireActivity();
            // The client checks that GooglePayActivity is declared in the manifest with the
            // bt_transparent_activity theme and that the request holds transaction info. A failed
            // check, like a failed payment, reaches the client's GooglePayListener.
            googlePayClient.requestPayment(activity, googlePayRequest);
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
        final ConfigFetchHandler fetchHandler = (ConfigFetchHandler) value;final Task installationIdTask = (Task) price;final Task authTokenTask = (Task) owner;final Date fetchTime = (Date) result;Task resultTask;
        Objects.requireNonNull(fetchHandler);
        // The ID task is checked first, so when both tasks failed the result reports the ID
        // failure.
        if (!installationIdTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        } else if (!authTokenTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        } else {
            final String firebaseInstallationId = (String) installationIdTask.getResult();
            final String firebaseInstallationAuthToken = ((InstallationTokenResult) authTokenTask.getResult()).getToken();

            try {
                final ConfigFetchHandler.FetchResponse fetchResponse = fetchHandler.fetchFromBackend(firebaseInstallationId, firebaseInstallationAuthToken, fetchTime);
                // Only a response whose status is 0 goes on to the chained step. Any other value
                // becomes the result as it is.
                if (fetchResponse.getStatus() != 0) {
                    resultTask = Tasks.forResult(fetchResponse);
                } else {
                    resultTask = fetchHandler.fetchedConfigsCache.put(fetchResponse.getFetchedConfigs()).onSuccessTask(fetchHandler.executor, (SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>) stored -> Tasks.forResult(fetchResponse));
                }
            } catch (FirebaseRemoteConfigException e) {
                resultTask = Tasks.forException(e);
            }
        }
        return resultTask;
    }
}

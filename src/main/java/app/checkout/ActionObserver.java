/*
 * Handles two kinds of Adyen component updates for the checkout fragment, and `type` picks which
 * one. Type 0 receives the result of a payment action. It makes sure the view model has a payment
 * id, restoring it from stored settings when needed. It then shows loading, cancels any running
 * payment job and asks the view model to authorize the payment. Any other type receives a BLIK
 * component state and wires the pay button to it. Both paths read and change state held by the
 * host fragment.
 */
package app.checkout;

import app.databinding.CheckoutBinding;
import app.checkout.address.ProgressController;
import app.settings.AppSettings2;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.payment.PaymentRecord;
import app.navigation.AppHelpers;

import kotlinx.coroutines.Job;

import android.widget.Button;
import android.widget.Toast;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.order.AuthorizationPayload;

import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ActionObserver implements Observer {
    /**
     * Chooses the branch in onChanged. 0 expects an ActionComponentData, and any other value
     * expects a GenericComponentState, so a value of the wrong kind fails the cast.
     */
    public final int type;
    public final CheckoutFragment host;

    public ActionObserver(CheckoutFragment cardCheckoutFragment, int type) {
        this.type = type;
        this.host = cardCheckoutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CheckoutFragment host = this.host;
                ActionComponentData actionComponentData = (ActionComponentData) obj;
                CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                // With no payment id in the view model, the only fallback is the payment record
                // kept in AppSettings2.
                if (host.getPaymentViewModel().getPaymentId() == null) {
                    AppSettings2 companion2 = AppSettings2.INSTANCE;
                    // The stored payment id is only restored if it was saved less than 12 minutes ago
                    if (!(companion2.getPaymentRecord().timestamp != 0L && System.currentTimeMillis() - companion2.getPaymentRecord().timestamp < TimeUnit.MINUTES.toMillis(12L))) {
                        // Failure path when the record is missing or stale: with a timestamp of 0,
                        // or one 13 minutes old (780000 ms against the 720000 ms limit), the popup
                        // is dismissed, a short error toast is shown and the event is tracked
                        // without authorizing.
                        ProgressController popup = host.loadingPopup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        Toast.makeText(host.requireContext(), R.string.generic_err_undefined_error, 0).show();
                        Analytics.INSTANCE.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_FAILED, "Reason", "PaymentId is null");
                        return;
                    }
                    // A record saved 5 minutes ago (300000 ms) gets here. Writing its id into the
                    // saved state lets getPaymentId below return it.
                    PaymentRecord paymentRecord = companion2.getPaymentRecord();
                    PaymentViewModel viewModel = host.getPaymentViewModel();
                    String id = paymentRecord.paymentId;
                    Objects.requireNonNull(viewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
                    viewModel.getSavedState().set("paymentId", id);
                    Analytics.INSTANCE.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_PAYMENT_ID_RESTORED);
                }
                host.showLoading();
                // Any payment job still running is cancelled before a new authorization is
                // started.
                Job job = host.getPaymentViewModel().getPaymentJob();
                if (job != null) {
                    job.cancel(null);
                }
                PaymentViewModel viewModel2 = host.getPaymentViewModel();
                String paymentId = host.getPaymentViewModel().getPaymentId();
                // By this point the id is either already present or restored, so this check only
                // fails if the restore did not take effect.
                kotlin.jvm.internal.Intrinsics.checkNotNull(paymentId);
                // If details is null, String.valueOf gives the text "null" rather than throwing.
                String json = String.valueOf(actionComponentData.getDetails());
                String paymentData = actionComponentData.getPaymentData();
                boolean redirectFlag = host.getPaymentViewModel().isRedirectPayment();
                // The action's details JSON and paymentData travel in the payload together with
                // the view model's redirect flag, under the "ADYEN" provider name.
                viewModel2.authorizePayment(paymentId, "ADYEN", new AuthorizationPayload(null, null, redirectFlag, null, "adyenAdditionalAuthorizationPayload", null, json, paymentData, null, null, null));
                return;
            default:
                CheckoutFragment host2 = this.host;
                GenericComponentState genericComponentState = (GenericComponentState) obj;
                CheckoutFragment.Companion companion3 = CheckoutFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host2, "this$0");
                // The binding is only touched while the fragment has a view, so states arriving
                // after the view is destroyed are ignored.
                if (host2.getView() != null) {
                    CheckoutBinding checkoutBinding = host2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding);
                    checkoutBinding.btnPay.setEnabled(genericComponentState.isValid());
                    CheckoutBinding checkoutBinding2 = host2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding2);
                    Button button = checkoutBinding2.btnPay;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
                    // Each new state replaces the click action, so tapping pay always uses the
                    // latest BLIK state.
                    AppHelpers.setOnClickAction(button, new BlikPaymentAction(host2, genericComponentState));
                }
        }
    }
}

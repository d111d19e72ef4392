/*
 * Handles Adyen's Google Pay availability result for the checkout fragment. When Google Pay should
 * be visible and a configuration came back, it creates the component, stores it on the fragment
 * and starts the Google Pay screen; a failure there is logged and shown as a toast. Otherwise it
 * hides the loading popup and shows an ErrorViewFragment with the card-not-supported title and
 * message.
 */
package app.checkout;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayComponent;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.R;

import app.checkout.address.ErrorViewFragment;
import app.checkout.address.ProgressController;
import util.ViewUtils;

/** Starts the Google Pay screen when available, otherwise shows an error dialog. **/
public final class GooglePayAvailabilityCallback2 implements ComponentAvailableCallback<GooglePayConfiguration> {
    public final CheckoutFragment owner;
    public GooglePayAvailabilityCallback2(CheckoutFragment owner) {
        this.owner=owner;
    }
    @Override public final void onAvailabilityResult(boolean shouldBeVisible, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
        final CheckoutFragment fragment = owner;
        final GooglePayConfiguration googlePayConfig = (GooglePayConfiguration) configuration;
        if (shouldBeVisible && googlePayConfig != null) {
            try {
                // Any exception from creating or starting the component, including the cast, falls
                // to the catch below.
                fragment.googlePayComponent = (GooglePayComponent) GooglePayComponent.PROVIDER.get((ViewModelStoreOwner) fragment.requireActivity(), paymentMethod, googlePayConfig);
                GooglePayComponent component = fragment.googlePayComponent;
                component.startGooglePayScreen(fragment.requireActivity(), 1245);
            } catch (Exception e) {
                ViewUtils.logException(e);
                // getContext() is null once the fragment is detached, where requireContext() would
                // throw inside the catch; a Toast duration of 0 is LENGTH_SHORT.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, 0).show();
                }
            }
        } else {
            Bundle args = new Bundle();
            args.putInt("title", R.string.payment_error_title_card_not_supported);
            args.putInt("message", R.string.payment_error_description_card_not_supported);
            // Only this branch hides the loading popup.
            ProgressController loadingPopup = fragment.loadingPopup;
            if (loadingPopup != null) {
                loadingPopup.hide();
            }

            ErrorViewFragment paymentErrorView = new ErrorViewFragment();
            paymentErrorView.setArguments(args);
            paymentErrorView.show(fragment.getChildFragmentManager(), "error_view");
        }
    }
}

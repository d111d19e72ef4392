/*
 * Observes checkout live data for an EmbeddedCheckoutFragment, with kind choosing the branch. Kind
 * 0 receives a Pair of success flag and adapter index after a payment method is removed. On
 * success it removes the matching rows from the payment adapter inside a delayed transition on the
 * container; on failure it shows an error toast. Any other kind receives a proceed flag. That flag
 * either opens the manufacturer dialog, opens the payment screen for the chosen method, or returns
 * to the payment options.
 */
package app.checkout;

import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import app.checkout.address.EmbeddedCheckoutDialog;
import app.checkout.address.ProgressController;
import app.databinding.SheetBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.payment.PaymentMethodsAdapter;

import androidx.transition.TransitionManager;

import kotlin.Pair;

import java.util.ArrayList;

public final class PaymentObserver implements Observer {

    public final int kind;
    public final EmbeddedCheckoutFragment owner;

    @Override
    public final void onChanged(final Object resp) {
        final int receiverId = kind;
        switch (receiverId) {
            case 0: {
            final EmbeddedCheckoutFragment fragment = owner;
            // pair.first is the success flag and pair.second is the row index; a null flag fails
            // on unboxing.
            final Pair pair = (Pair) resp;
            final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Toast toast;
            if ((Boolean) pair.getFirst()) {
                SheetBinding paymentBinding = fragment.getBinding();
                Intrinsics.checkNotNull(paymentBinding);
                // Starting the delayed transition before the adapter changes lets the container
                // animate the row removal.
                TransitionManager.beginDelayedTransition(paymentBinding.container, null);
                PaymentMethodsAdapter adapter = fragment.getPaymentAdapter();
                if (adapter != null) {
                    int index = ((Number) pair.getSecond()).intValue();
                    // An index of 1 or more removes just that single row.
                    if (index >= 1) {
                        adapter.getItems().remove(index);
                        adapter.notifyItemRemoved(index);
                    } else if (adapter.getItems().get(index + 1).getItemType() == 1) {
                        adapter.getItems().remove(1);
                        adapter.getItems().remove(0);
                        adapter.notifyItemRangeRemoved(0, 2);
                    } else {
                        adapter.getItems().remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }

                paymentBinding = fragment.getBinding();
                Intrinsics.checkNotNull(paymentBinding);
                FrameLayout container = paymentBinding.container;
                // Drops the pending transition of the container and forces its running transitions
                // (from last to first) to their end; a container with none is left as it is.
                TransitionManager.endTransitions(container);
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                toast = Toast.makeText(fragment.requireContext(), fragment.getString(R.string.payment_methods_toast_unknown_error), 0);
                toast.show();
            }
            return;
            }
            default: {
            final EmbeddedCheckoutFragment fragment = owner;
            final Boolean proceed = (Boolean) resp;
            final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Manufacturer items ignore the proceed value. The non-null paymentDialog check keeps
            // a second dialog from opening, and a detached fragment shows nothing.
            if (fragment.getViewModel().isManufacturerItem()) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && fragment.getPaymentDialog() == null) {
                    EmbeddedCheckoutDialog dialog = new EmbeddedCheckoutDialog(fragment);
                    fragment.setPaymentDialog(dialog);
                    dialog.show(activity.getSupportFragmentManager(), "Manufacture");
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(proceed, "it");
                if (proceed) {
                    // With no selection, the first entry of the method list is used, so this path
                    // expects a non-empty list.
                    PaymentMethods paymentMethod = fragment.getViewModel().getSelectedPaymentMethod();
                    if (paymentMethod == null) {
                        paymentMethod = (PaymentMethods) fragment.getViewModel().getPaymentMethods().get(0);
                    }

                    // The order start time is recorded on both proceed paths: before the payment
                    // screen opens, and before the options are shown again.
                    fragment.setOrderCreatedAt(System.currentTimeMillis());
                    fragment.getViewModel().setActivePaymentType(paymentMethod);
                    fragment.openPaymentFragment(paymentMethod);
                } else {
                    // A false proceed hides the loading overlay and sends the user back to
                    // choosing a payment option.
                    ProgressController loadingOverlay = fragment.getLoadingOverlay();
                    if (loadingOverlay != null) {
                        loadingOverlay.hide();
                    }

                    fragment.setOrderCreatedAt(System.currentTimeMillis());
                    fragment.showPaymentOptions();
                }
            }
            return;
            }
        }

    }

    public PaymentObserver(EmbeddedCheckoutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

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

import transition.ViewHelper;
import transition.ViewListener;

import tuples.Pair;

import java.util.ArrayList;

/**
 * Observer for EmbeddedCheckoutFragment. Kind 0 handles a Pair of (success, list position) after
 * removing a payment method; any other kind handles a proceed flag.
 */
public final class PaymentObserver implements Observer {

    public final int kind;
    public final EmbeddedCheckoutFragment owner;

    @Override
    public final void onChanged(final Object resp) {
        final int receiverId = kind;
        switch (receiverId) {
            case 0: {
            final EmbeddedCheckoutFragment fragment = owner;
            final Pair pair = (Pair) resp;
            final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Toast toast;
            // pair.first and pair.second must be non-null; unboxing null throws
            // NullPointerException.
            if ((Boolean) pair.first) {
                SheetBinding paymentBinding = fragment.binding;
                Intrinsics.checkNotNull(paymentBinding);
                // attach runs before the adapter edit, and the listener notification runs after
                // it. Keep the list change between the two steps.
                ViewHelper.attach(paymentBinding.container, null);
                PaymentMethodsAdapter adapter = fragment.paymentAdapter;
                if (adapter != null) {
                    int index = ((Number) pair.second).intValue();
                    // Position 0 needs at least two items, because get(1) is read. If item 1 has
                    // type 1, both are removed. For example, 3 items at index 0 leave 1 item,
                    // announced by one range notification.
                    if (index >= 1) {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    } else if (adapter.items.get(index + 1).getItemType() == 1) {
                        // Index 1 is removed first; removing 0 first would shift the second item
                        // down to 0.
                        adapter.items.remove(1);
                        adapter.items.remove(0);
                        adapter.notifyItemRangeRemoved(0, 2);
                    } else {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }

                paymentBinding = fragment.binding;
                Intrinsics.checkNotNull(paymentBinding);
                FrameLayout container = paymentBinding.container;
                ViewHelper.removedViews.remove(container);
                // No entry for the container yields null, and no callbacks run.
                ArrayList listeners = (ArrayList) ViewHelper.getListeners().getOrDefault(container, null);
                if (listeners != null && !listeners.isEmpty()) {
                    // Iterating a copy lets a listener change the stored list during its callback
                    // without breaking this loop. Callbacks run from last to first.
                    ArrayList arrayList = new ArrayList<>(listeners);

                    for (int i = arrayList.size(); --i >= 0; ) {
                        ViewListener listener = (ViewListener) arrayList.get(i);
                        listener.onViewRemoved(container);
                    }
                }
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
            // Manufacturer items ignore the proceed value. The non-null pendingDialog check keeps
            // a second dialog from opening, and a detached fragment shows nothing.
            if (fragment.getViewModel().isManufacturer()) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && fragment.pendingDialog == null) {
                    EmbeddedCheckoutDialog dialog = new EmbeddedCheckoutDialog(fragment);
                    fragment.pendingDialog = dialog;
                    dialog.show(activity.getSupportFragmentManager(), "Manufacture");
                }
            } else {
                // For other items, a null value throws.
                Intrinsics.checkNotNullExpressionValue(proceed, "it");
                if (proceed) {
                    PaymentMethods paymentMethod = fragment.getViewModel().selectedPaymentMethod;
                    if (paymentMethod == null) {
                        // Falls back to the first payment method; throws if the list is empty.
                        paymentMethod = (PaymentMethods) fragment.getViewModel().getPaymentMethods().get(0);
                    }

                    // orderCreatedAt is stamped in both branches, before opening payment or
                    // showing the options.
                    fragment.orderCreatedAt = System.currentTimeMillis();
                    fragment.getViewModel().selectPaymentMethod(paymentMethod);
                    fragment.openPaymentFragment(paymentMethod);
                } else {
                    ProgressController loadingOverlay = fragment.loadingOverlay;
                    if (loadingOverlay != null) {
                        loadingOverlay.hide();
                    }

                    fragment.orderCreatedAt = System.currentTimeMillis();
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

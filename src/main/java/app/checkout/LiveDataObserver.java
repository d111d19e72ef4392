/*
 * Observes Boolean live data for an EmbeddedCheckoutFragment, and kind chooses the reaction. Kind
 * 0 treats the value as an error flag and may show an error popup. Any other kind ends loading by
 * hiding the overlay and rebinding the payment options.
 */
package app.checkout;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;

import app.checkout.address.ConfirmPopupBuilder;
import app.checkout.address.ProgressController;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {

    /**
     * 0 selects the error popup; every other value selects the end-of-loading branch.
     */
    public final int kind;
    public final EmbeddedCheckoutFragment owner;



    @Override
    public final void onChanged(final Object resp) {
        final int receiverId = kind;
        switch (receiverId) {
            case 0: {
                final EmbeddedCheckoutFragment fragment = owner;
                final Boolean isError = (Boolean) resp;
                final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value fails this check; false skips the popup and does nothing.
                Intrinsics.checkNotNullExpressionValue(isError, "it");
                if (isError) {
                    // The popup shows the generic error title with an OK button that runs
                    // DiscoverScanAction for this fragment. It is animated and not focusable.
                    ConfirmPopupBuilder builder = new ConfirmPopupBuilder(fragment.requireActivity());
                    builder.setTitle(R.string.generic_err_undefined_error);
                    builder.setPositiveText(android.R.string.ok);
                    boolean focusable = false;
                    builder.focusable = focusable;
                    builder.animated = true;
                    // requireView throws if the fragment has no view, so an error emission is only
                    // handled while the view exists.
                    View view = fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                    builder.anchorView = view;
                    builder.positiveAction = new DiscoverScanAction(fragment);
                    builder.show();
                    return;
                }
                return;
            }

            default: { /* 1 */
                final EmbeddedCheckoutFragment fragment = owner;
                final Boolean isLoading = (Boolean) resp;
                final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The incoming value is not read here. Any emission, whether true, false or null,
                // hides the overlay if one exists and then rebinds the options.
                ProgressController loadingOverlay = fragment.getLoadingOverlay();
                if (loadingOverlay != null) {
                    loadingOverlay.hide();
                }

                fragment.bindPaymentOptions();
                return;
            }
            }
    }

    public LiveDataObserver(EmbeddedCheckoutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

/*
 * Acts on the back key in the checkout dialog: hides any loading overlay, then re-enables the
 * buttons and cancels the payment past step 1, or sets dismissState and dismisses the fragment on
 * step 1 or below.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.checkout.address.ProgressController;

/** Handles the back key: steps back in the checkout, or dismisses it on the first step. **/
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final EmbeddedCheckoutFragment owner;
    public BackKeyListener(EmbeddedCheckoutFragment owner) {
        this.owner=owner;
    }
    @Override public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        final EmbeddedCheckoutFragment fragment = owner;
        // Only a back key event whose action is not ACTION_DOWN gets through, so the down half of
        // a press is ignored; every other event returns false and is left to the dialog.
        if (!(keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK)) {
            ProgressController loadingOverlay = fragment.getLoadingOverlay();
            if (loadingOverlay != null) {
                loadingOverlay.hide();
            }

            if (fragment.getCurrentStep() > 1) {
                fragment.setBuyEnabled(true);
                fragment.setPaymentButtonEnabled(true);
                fragment.cancelPayment(false);
            } else {
                fragment.getViewModel().dismissState = 1;
                fragment.dismiss();
            }
            return true;
        } else return false;
    }
}

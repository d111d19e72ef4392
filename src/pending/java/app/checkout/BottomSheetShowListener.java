package app.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Sets up the bottom sheet behavior once the dialog is shown. **/
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment owner;
    public BottomSheetShowListener(EmbeddedCheckoutFragment owner) {
        this.owner=owner;
    }
    /**
     * Runs once the dialog is shown, when its design_bottom_sheet view can be found. If the dialog
     * or that view is missing, fragment.bottomSheet is left as it was.
     */
    @Override public final void onShow(DialogInterface dialog) {
        final EmbeddedCheckoutFragment fragment = owner;
        View bottomSheet = null;
        Dialog bottomSheetDialog = fragment.getDialog();
        if (bottomSheetDialog != null) {
            bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        }

        if (bottomSheet != null) {
            // The stored behavior is the one ViewSwapConsumer null-checks later. That code does
            // nothing with it until this has run.
            fragment.bottomSheet = BottomSheetBehavior.from(bottomSheet);
            BottomSheetBehavior<View> behavior = fragment.bottomSheet;
            behavior.F(false);
            behavior = fragment.bottomSheet;
            behavior.E(0.0001F);
            behavior = fragment.bottomSheet;
            behavior.H(3);
            behavior = fragment.bottomSheet;
            behavior.t(new BottomSheetStateCallback(fragment));
        }
    }
}

/*
 * Once the dialog is shown, finds its design_bottom_sheet view, wraps it in a BottomSheetBehavior
 * stored on the fragment, and configures that behavior; with no dialog or no such view, nothing is
 * set.
 */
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
    @Override public final void onShow(DialogInterface dialog) {
        final EmbeddedCheckoutFragment fragment = owner;
        View bottomSheet = null;
        Dialog bottomSheetDialog = fragment.getDialog();
        if (bottomSheetDialog != null) {
            bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        }

        if (bottomSheet != null) {
            fragment.setBottomSheet(BottomSheetBehavior.from(bottomSheet));
            BottomSheetBehavior<View> behavior = fragment.getBottomSheet();
            behavior.setHideable(false);
            behavior = fragment.getBottomSheet();
            // setHalfExpandedRatio rejects values not strictly between 0 and 1, so 0.0001 serves
            // as a near-zero ratio it accepts.
            behavior.setHalfExpandedRatio(0.0001F);
            behavior = fragment.getBottomSheet();
            // 3 is STATE_EXPANDED, so the sheet opens fully.
            behavior.setState(3);
            behavior = fragment.getBottomSheet();
            behavior.addBottomSheetCallback(new BottomSheetStateCallback(fragment));
        }
    }
}

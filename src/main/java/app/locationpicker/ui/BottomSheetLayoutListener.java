/*
 * Sets the bottom sheet's collapsed peek height once, on the layout pass that follows a request
 * from the fragment. It reads the fragment's pendingBottomSheetLayout flag and clears it. It then
 * measures whichever of the two location buttons is showing, so the collapsed sheet reveals that
 * button plus a small margin.
 */
package app.locationpicker.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.app.tgtg.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import util.ViewUtils;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LocationPickerFragment owner;

    public BottomSheetLayoutListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        LocationPickerFragment locationPickerFragment = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        // The flag is cleared before measuring, so later layout passes leave the peek height alone
        // until the fragment sets the flag again.
        if (locationPickerFragment.pendingBottomSheetLayout) {
            locationPickerFragment.pendingBottomSheetLayout = false;
            // Visibility 8 is View.GONE: when the marked-location button is gone, the bottom edge
            // of the current-location button is used instead.
            int bottom = ((Button) locationPickerFragment.findCachedView(R.id.btnUseMarkedLocation)).getVisibility() == 8 ? ((Button) locationPickerFragment.findCachedView(R.id.tvUseCurrentLocationBtn)).getBottom() : ((Button) locationPickerFragment.findCachedView(R.id.btnUseMarkedLocation)).getBottom();
            BottomSheetBehavior<View> bottomSheetBehavior = locationPickerFragment.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                // The peek height is the button's bottom edge plus ViewUtils.dp(12). When the
                // behavior is still null, the update is skipped and the flag stays cleared.
                bottomSheetBehavior.setPeekHeight(ViewUtils.dp(12) + bottom);
            }
        }
    }
}

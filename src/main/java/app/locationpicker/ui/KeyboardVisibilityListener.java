/*
 * Detects the soft keyboard opening and closing on each global layout by comparing the visible
 * window frame with the root view height. It keeps the fragment's keyboardVisible flag in step and
 * calls onKeyboardShown or onKeyboardHidden only when that state changes.
 */
package app.locationpicker.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LocationPickerFragment owner;

    public KeyboardVisibilityListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        LocationPickerFragment locationPickerFragment = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        Rect rect = new Rect();
        locationPickerFragment.getRootView().getWindowVisibleDisplayFrame(rect);
        int height = locationPickerFragment.getRootView().getRootView().getHeight();
        // The keyboard counts as shown when more than 15% of the root height lies below the
        // visible frame. For example, height 2000 and rect.bottom 1200 hide 800 px, which is more
        // than 300, so it counts as shown.
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            // Further layouts while the keyboard is already shown do nothing, so each callback
            // fires once per change of state.
            if (!locationPickerFragment.keyboardVisible) {
                locationPickerFragment.onKeyboardShown();
                locationPickerFragment.keyboardVisible = true;
                return;
            }
            return;
        }
        if (locationPickerFragment.keyboardVisible) {
            locationPickerFragment.onKeyboardHidden();
            locationPickerFragment.keyboardVisible = false;
        }
    }
}

/*
 * A touch listener with two behaviours chosen by mode, its container cast to the type that mode
 * needs. Mode 0 turns a finger lift on the search field's trailing icon into a clear action on the
 * location picker. Any other mode hands every touch to a carousel's gesture detector.
 */
package app.locationpicker.ui;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.tgtg.R;
import app.discover.DiscoverCarouselView;
import app.discover.DiscoverCarouselView.Companion;

public final class SearchFieldTouchListener implements View.OnTouchListener {
    public final int mode;
    public final ViewGroup container;

    public SearchFieldTouchListener(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                LocationPickerFragment locationPickerFragment = (LocationPickerFragment) this.container;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                // Action 1 is MotionEvent.ACTION_UP, so the check runs once per tap, when the
                // finger lifts.
                if (event.getAction() == 1) {
                    EditText editText = (EditText) locationPickerFragment.findCachedView(R.id.searchField);
                    // Index 2 of getCompoundDrawables is the right-hand drawable; a field without
                    // one never clears.
                    Drawable drawable = editText.getCompoundDrawables()[2];
                    // A tap on the trailing drawable clears the search
                    if (drawable != null && event.getRawX() >= editText.getRight() - drawable.getBounds().width()) {
                        // Clearing runs in order: the text, then the results, then the controller
                        // is told. Returning true consumes the touch.
                        locationPickerFragment.clearSearchText();
                        locationPickerFragment.hideSearchResults();
                        LocationPickerController locationPickerController = locationPickerFragment.viewFragment;
                        if (locationPickerController != null) {
                            locationPickerController.onSearchCleared();
                            return true;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                        throw null;
                    }
                }
                // Returning false leaves the touch unconsumed, so the EditText handles every other
                // touch as usual.
                return false;
            }
            default: {
                DiscoverCarouselView discoverCarouselView = (DiscoverCarouselView) this.container;
                Companion carouselCompanion = DiscoverCarouselView.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverCarouselView, "this$0");
                GestureDetector gestureDetector = discoverCarouselView.gestureDetector;
                if (gestureDetector != null) {
                    // The detector's result decides whether the touch is consumed. A null detector
                    // raises the uninitialized-property exception.
                    return gestureDetector.onTouchEvent(event);
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDetector");
                throw null;
            }
        }
    }
}

/*
 * On each global layout, checks whether the map marker now sits lower than the position the
 * fragment recorded. If it does, the fragment is told the marker has settled.
 */
package app.locationpicker.ui;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.app.tgtg.R;

public final class MarkerPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LocationPickerFragment owner;

    public MarkerPositionListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        LocationPickerFragment locationPickerFragment = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        // Returns unless the marker's current Y is strictly greater than the stored markerY; an
        // equal value also returns.
        if (!(((ImageView) locationPickerFragment.findCachedView(R.id.marker)).getY() > locationPickerFragment.markerY)) {
            return;
        }
        // A zero on either side also skips the callback. For example, a markerY of 0 with the
        // marker at Y 40 does nothing.
        if ((((ImageView) locationPickerFragment.findCachedView(R.id.marker)).getY() == 0.0d) || locationPickerFragment.markerY == 0.0d) {
            return;
        }
        locationPickerFragment.onMarkerSettled();
    }
}

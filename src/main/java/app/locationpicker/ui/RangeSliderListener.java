/*
 * Keeps the fragment's distance label in step with the slider by formatting each new value through
 * the fragment whenever the value changes.
 */
package app.locationpicker.ui;

import android.widget.TextView;

import com.app.tgtg.R;
import com.google.android.material.slider.Slider;

public final class RangeSliderListener implements Slider.OnChangeListener {
    public final LocationPickerFragment owner;

    public RangeSliderListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    /**
     * The float value is truncated by the int cast before formatting, so 4.9 is shown as 4. The
     * label is updated whether or not the change came from the user.
     */
    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        Slider slider = (Slider) source;
        LocationPickerFragment locationPickerFragment = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        ((TextView) locationPickerFragment.findCachedView(R.id.distanceLabel)).setText(locationPickerFragment.formatDistance((int) value));
    }
}

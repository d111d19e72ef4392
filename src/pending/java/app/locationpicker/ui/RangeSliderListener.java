package app.locationpicker.ui;

import android.widget.TextView;

import com.app.tgtg.R;
import com.google.android.material.slider.Slider;
import slider.SliderValueListener;

public final class RangeSliderListener implements SliderValueListener {
    public final LocationPickerFragment owner;

    public RangeSliderListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(Object source, float value) {
        Slider slider = (Slider) source;
        LocationPickerFragment locationPickerFragment = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        ((TextView) locationPickerFragment.findCachedView(R.id.distanceLabel)).setText(locationPickerFragment.formatDistance((int) value));
    }
}

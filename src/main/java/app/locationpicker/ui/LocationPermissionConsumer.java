/*
 * A callback with two behaviours, chosen by the mode passed to the constructor. Mode 0 is used on
 * an animation and reveals the distance picker box. Any other mode handles a click by running the
 * location checks in order: fine-location permission first, then whether location is switched on,
 * and only after both pass does it use the current location.
 */
package app.locationpicker.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import callback.ResultCallback;
import com.app.tgtg.R;
import app.db.dao.LocationManager;
import androidx.core.content.ContextCompat;

public final class LocationPermissionConsumer implements ResultCallback {
    public final int mode;
    public final LocationPickerFragment owner;

    public LocationPermissionConsumer(LocationPickerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Each branch casts the argument to its own type, so a mode must be paired with an
        // argument of that type: an Animator for mode 0 and a View otherwise.
        switch (this.mode) {
            case 0: {
                LocationPickerFragment locationPickerFragment = this.owner;
                Animator animator = (Animator) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
                ((LinearLayout) locationPickerFragment.findCachedView(R.id.distancePickerBox)).setVisibility(View.VISIBLE);
                return;
            }
            default: {
                LocationPickerFragment locationPickerFragment2 = this.owner;
                View view = (View) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment2, "this$0");
                LocationPickerController locationPickerController = locationPickerFragment2.viewFragment;
                if (locationPickerController != null) {
                    // A result other than 0 (PackageManager.PERMISSION_GRANTED) means the
                    // permission is missing. The request is sent with code 1, which identifies it
                    // when the permission result comes back.
                    if (ContextCompat.checkSelfPermission(locationPickerController.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        locationPickerController.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                        return;
                    } else if (!locationPickerController.getLocationManager().isLocationEnabled()) {
                        LocationManager locationManager = locationPickerController.getLocationManager();
                        FragmentActivity requireActivity = locationPickerController.requireActivity();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        locationManager.requestEnable(requireActivity);
                        return;
                    } else {
                        locationPickerController.useCurrentLocation();
                        return;
                    }
                }
                // Reached only when viewFragment is null; Kotlin's uninitialized-property
                // exception is thrown, and the throw null after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
        }
    }
}

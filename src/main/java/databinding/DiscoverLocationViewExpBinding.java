/*
 * Inflates the discover_location_view_exp layout under a given parent and resolves the same four
 * ids, with the same view types, that DiscoverLocationViewBinding resolves for its layout. A
 * binding is returned only when every id is found; otherwise a NullPointerException names the
 * first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class DiscoverLocationViewExpBinding {
    public final FrameLayout root;
    public final LinearLayout discoverLocationPicker;
    public final ImageView locationIcon;
    public final TextView tvLocation;
    public final TextView tvDistance;

    private DiscoverLocationViewExpBinding(FrameLayout root, LinearLayout discoverLocationPicker, ImageView locationIcon, TextView tvLocation, TextView tvDistance) {
        this.root = root;
        this.discoverLocationPicker = discoverLocationPicker;
        this.locationIcon = locationIcon;
        this.tvLocation = tvLocation;
        this.tvDistance = tvDistance;
    }

    public static DiscoverLocationViewExpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the layout resource differs from DiscoverLocationViewBinding; the parent supplies
        // layout parameters, and the flag decides attachment.
        View root = inflater.inflate(R.layout.discover_location_view_exp, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    private static DiscoverLocationViewExpBinding bind(View rootView) {
        int id = R.id.discoverLocationPicker;
        // The search order is picker, icon, location text, then distance text; the first absence
        // ends it.
        LinearLayout discoverLocationPicker = ViewBindings.findChildViewById(rootView, id);
        if (discoverLocationPicker == null) {
            throw missing(rootView, id);
        }
        id = R.id.locationIcon;
        ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
        if (locationIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocation;
        TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
        if (tvLocation == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDistance;
        TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvDistance == null) {
            throw missing(rootView, id);
        }
        // A root that is not a FrameLayout throws ClassCastException here, after all four children
        // were found.
        return new DiscoverLocationViewExpBinding((FrameLayout) rootView, discoverLocationPicker, locationIcon, tvLocation, tvDistance);
    }

    /**
     * Returns rather than throws, so each call site reads throw missing(...).
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

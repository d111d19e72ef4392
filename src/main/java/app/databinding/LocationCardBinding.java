/*
 * Inflates discover_location_card and pairs its FrameLayout root with the DiscoverLocationView
 * child. The short inflate passes a null parent and does not attach. Both overloads go through
 * bind, which throws a NullPointerException naming the ID if the child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;

/** View binding of layout discover_location_card. */
public final class LocationCardBinding {
    public final FrameLayout root;
    public final DiscoverLocationView locationView;

    private LocationCardBinding(FrameLayout root, DiscoverLocationView locationView) {
        this.root = root;
        this.locationView = locationView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LocationCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes be resolved against it even though
        // attaching happens as a separate step. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.discover_location_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationCardBinding bind(View rootView) {
        int id = R.id.locationView;
        DiscoverLocationView locationView = ViewBindings.findChildViewById(rootView, id);
        if (locationView == null) {
            throw missing(rootView, id);
        }
        return new LocationCardBinding((FrameLayout) rootView, locationView);
    }

    static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the package:type/entry form of the ID, so the message names the
        // view instead of showing a raw integer.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Gives callers the four child views of the reservation alert layout as fields instead of separate
 * lookups. A caller gets an instance from inflate, which inflates the layout and passes its root
 * to bind, or calls bind directly on a view inflated elsewhere. bind fails with a
 * NullPointerException that names the first child id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.reservation_alert (written by hand: no binding generator in this build). */
public final class ReservationAlertBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final TextView badge;

    private ReservationAlertBinding(LinearLayout root, ImageView icon, TextView title, TextView description, TextView badge) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.badge = badge;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ReservationAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false, so the root takes its layout params from
     * parent and is still the view returned. It is added to parent afterwards. If attachToParent
     * is true, parent must not be null.
     */
    public static ReservationAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reservation_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up icon, title, description and badge in that order below rootView, and the first one
     * missing stops the call. rootView must be a LinearLayout, or the cast at the end throws
     * ClassCastException.
     */
    public static ReservationAlertBinding bind(View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw missing(rootView, id);
        }
        id = R.id.badge;
        TextView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw missing(rootView, id);
        }
        return new ReservationAlertBinding((LinearLayout) rootView, icon, title, description, badge);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

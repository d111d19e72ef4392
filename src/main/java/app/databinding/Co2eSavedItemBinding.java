/*
 * Binds an already inflated item view to its three children, an icon and two text views. bind
 * looks each child up by id and throws the NullPointerException from missing at the first one
 * absent. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class Co2eSavedItemBinding {
    public final LinearLayout root;
    public final ImageView savedCo2eIcon;
    public final TextView valueView;
    public final TextView savedCo2eTitle;

    private Co2eSavedItemBinding(LinearLayout root, ImageView savedCo2eIcon, TextView valueView, TextView savedCo2eTitle) {
        this.root = root;
        this.savedCo2eIcon = savedCo2eIcon;
        this.valueView = valueView;
        this.savedCo2eTitle = savedCo2eTitle;
    }

    public static Co2eSavedItemBinding bind(View rootView) {
        int id = R.id.savedCo2eIcon;
        ImageView savedCo2eIcon = ViewBindings.findChildViewById(rootView, id);
        if (savedCo2eIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.valueView;
        TextView valueView = ViewBindings.findChildViewById(rootView, id);
        if (valueView == null) {
            throw missing(rootView, id);
        }
        id = R.id.savedCo2eTitle;
        TextView savedCo2eTitle = ViewBindings.findChildViewById(rootView, id);
        if (savedCo2eTitle == null) {
            throw missing(rootView, id);
        }
        // The root is cast after the three lookups, so a root that is not a LinearLayout fails
        // with ClassCastException only once all children are found.
        return new Co2eSavedItemBinding((LinearLayout) rootView, savedCo2eIcon, valueView, savedCo2eTitle);
    }

    /**
     * The message carries the id's resource name from getResourceName, in package:id/name form,
     * such as one ending in id/valueView.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps an inflated discover_search_card view as a typed handle, exposed both as the root field
 * and through getRoot(). Both inflate overloads end in bind, which does no child lookups and only
 * casts the view, so a root that is not a LinearLayout fails with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of layout discover_search_card. */
public final class DiscoverSearchCardBinding {
    public final LinearLayout root;

    private DiscoverSearchCardBinding(LinearLayout root) {
        this.root = root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DiscoverSearchCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverSearchCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the view itself, so the returned root is always the new
        // view and never the parent. parent must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.discover_search_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscoverSearchCardBinding bind(View rootView) {
        return new DiscoverSearchCardBinding((LinearLayout) rootView);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

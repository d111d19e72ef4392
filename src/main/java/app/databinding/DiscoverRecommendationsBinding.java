/*
 * Wraps a layout holding one Button. inflate creates the tree and may add it to parent; bind finds
 * the button by id and casts the root to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of layout discover_recommendation_preferences. */
public final class DiscoverRecommendationsBinding {
    public final LinearLayout root;
    public final Button button;

    private DiscoverRecommendationsBinding(LinearLayout root, Button button) {
        this.root = root;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DiscoverRecommendationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverRecommendationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only sets layout params. When attachToParent
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.discover_recommendation_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscoverRecommendationsBinding bind(View rootView) {
        // If the button is absent, or rootView is not a ViewGroup so findChildViewById returns
        // null, bind throws before it reaches the cast.
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missing(rootView, id);
        }
        return new DiscoverRecommendationsBinding((LinearLayout) rootView, button);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

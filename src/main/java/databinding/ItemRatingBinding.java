/*
 * Wraps the root of the item_rating layout as a LinearLayout and looks up no children; the
 * inflated root is returned whether or not it was added to parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.tgtg.R;

public final class ItemRatingBinding {
    public final LinearLayout root;

    private ItemRatingBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rating, parent, false);
        // parent cannot be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static ItemRatingBinding bind(View rootView) {
        return new ItemRatingBinding((LinearLayout) rootView);
    }
}

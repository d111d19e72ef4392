/*
 * Gives typed access to the bad-order rating tag layout: a LinearLayout root holding a container
 * LinearLayout and its text. The inflate overloads lead into the public bind, which checks both
 * children by id before building the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.bad_order_rating_tag (written by hand: no binding generator in this build). */
public final class BadOrderRatingTagBinding {
    public final LinearLayout root;
    public final LinearLayout badTagContainer;
    public final TextView badTagText;

    private BadOrderRatingTagBinding(LinearLayout root, LinearLayout badTagContainer, TextView badTagText) {
        this.root = root;
        this.badTagContainer = badTagContainer;
        this.badTagText = badTagText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BadOrderRatingTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BadOrderRatingTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView returns the tag root rather than the
        // parent, which inflate with true would return. The single-argument overload passes a null
        // parent and false.
        View root = inflater.inflate(R.layout.bad_order_rating_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadOrderRatingTagBinding bind(View rootView) {
        int id;
        id = R.id.badTagContainer;
        // badTagContainer is a child found by id, separate from root, although both are
        // LinearLayouts.
        LinearLayout badTagContainer = ViewBindings.findChildViewById(rootView, id);
        if (badTagContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.badTagText;
        TextView badTagText = ViewBindings.findChildViewById(rootView, id);
        if (badTagText == null) {
            throw missing(rootView, id);
        }
        return new BadOrderRatingTagBinding((LinearLayout) rootView, badTagContainer, badTagText);
    }

    /**
     * The message names the id's resource, for example ending in id/badTagText.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Inflates or binds a card with two images and two texts. inflate creates the tree, optionally
 * adds it to parent, then calls bind. bind finds the four children by id and stops with the
 * NullPointerException from missing at the first absent one. The root is cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of layout discover_careers_card. */
public final class DiscoverCareersBinding {
    public final ConstraintLayout root;
    public final ImageView cardBackground;
    public final ImageView closeBtn;
    public final TextView careersTitle;
    public final TextView careersBody;

    private DiscoverCareersBinding(ConstraintLayout root, ImageView cardBackground, ImageView closeBtn, TextView careersTitle, TextView careersBody) {
        this.root = root;
        this.cardBackground = cardBackground;
        this.closeBtn = closeBtn;
        this.careersTitle = careersTitle;
        this.careersBody = careersBody;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's layout_ attributes are dropped until it is added somewhere
     * with its own params.
     */
    public static DiscoverCareersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverCareersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. Attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.discover_careers_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscoverCareersBinding bind(View rootView) {
        int id = R.id.cardBackground;
        ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
        if (cardBackground == null) {
            throw missing(rootView, id);
        }
        id = R.id.closeBtn;
        ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn == null) {
            throw missing(rootView, id);
        }
        id = R.id.careersTitle;
        TextView careersTitle = ViewBindings.findChildViewById(rootView, id);
        if (careersTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.careersBody;
        TextView careersBody = ViewBindings.findChildViewById(rootView, id);
        if (careersBody == null) {
            throw missing(rootView, id);
        }
        // The root must be a ConstraintLayout; the cast fails only after all four children have
        // been found.
        return new DiscoverCareersBinding((ConstraintLayout) rootView, cardBackground, closeBtn, careersTitle, careersBody);
    }

    /**
     * Builds, but does not throw, an exception whose message ends in the id's resource name.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

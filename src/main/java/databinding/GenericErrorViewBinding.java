/*
 * Inflates generic_error_view and collects its image, its two text views and its action button
 * into one holder. inflate always goes through bind, which checks each child id in order and
 * throws a NullPointerException naming the first one that is absent. The root itself must be a
 * LinearLayout, or the final cast fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class GenericErrorViewBinding {
    public final LinearLayout root;
    public final ImageView emoji;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button errorActionBtn;

    private GenericErrorViewBinding(LinearLayout root, ImageView emoji, TextView tvTitle, TextView tvMessage, Button errorActionBtn) {
        this.root = root;
        this.emoji = emoji;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.errorActionBtn = errorActionBtn;
    }

    public static GenericErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root; a non-null parent still
        // supplies that root's LayoutParams.
        View root = inflater.inflate(R.layout.generic_error_view, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static GenericErrorViewBinding bind(View rootView) {
        int id = R.id.emoji;
        ImageView emoji = ViewBindings.findChildViewById(rootView, id);
        if (emoji == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMessage;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorActionBtn;
        Button errorActionBtn = ViewBindings.findChildViewById(rootView, id);
        if (errorActionBtn == null) {
            throw missing(rootView, id);
        }
        return new GenericErrorViewBinding((LinearLayout) rootView, emoji, tvTitle, tvMessage, errorActionBtn);
    }

    /**
     * Builds the exception rather than throwing it, so each call site reads throw missing(...).
     * The id's name comes from the root's Resources, so an id those Resources do not know would
     * raise a resource lookup error instead.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

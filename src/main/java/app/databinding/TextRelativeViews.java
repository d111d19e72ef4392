/*
 * Binds a RelativeLayout holding a title and a subtitle. bind finds the two TextViews by id and
 * fails with a NullPointerException naming the first missing one. It then casts the root to
 * RelativeLayout and stores it as the container.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class TextRelativeViews {
    public final TextView titleView;
    public final RelativeLayout container;
    public final TextView subtitleView;

    /**
     * Argument order is title, container, subtitle. The two TextViews share a type, so swapping
     * them compiles and mislabels the fields.
     */
    public TextRelativeViews(TextView textView, RelativeLayout relativeLayout, TextView textView2) {
        this.titleView = textView;
        this.container = relativeLayout;
        this.subtitleView = textView2;
    }

    public static TextRelativeViews bind(View rootView) {
        int id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missing(rootView, id);
        }
        // The root cast runs after both lookups, so a root that is not a RelativeLayout fails with
        // ClassCastException, not with the missing-view message.
        return new TextRelativeViews(titleView, (RelativeLayout) rootView, subtitleView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

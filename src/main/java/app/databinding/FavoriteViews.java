/*
 * Binds the favourite row. bind finds the FavoriteIconView, the title TextView and the
 * RelativeLayout container under the root, then casts the root to ConstraintLayout and stores all
 * four. Lookups run in that order and stop at the first missing id. missing puts that id's
 * resource name in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteViews {
    public final ConstraintLayout root;
    public final FavoriteIconView favoriteIcon;
    public final TextView titleView;
    public final RelativeLayout container;

    public FavoriteViews(ConstraintLayout constraintLayout, FavoriteIconView favoriteIconView, TextView textView, RelativeLayout relativeLayout) {
        this.root = constraintLayout;
        this.favoriteIcon = favoriteIconView;
        this.titleView = textView;
        this.container = relativeLayout;
    }

    public static FavoriteViews bind(View rootView) {
        int id = R.id.favoriteIcon;
        // A view with this id that is not a FavoriteIconView fails with ClassCastException on
        // assignment, before the null check.
        FavoriteIconView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (favoriteIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }
        id = R.id.container;
        RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        // The ConstraintLayout cast of the root happens last, only after every child was found.
        return new FavoriteViews((ConstraintLayout) rootView, favoriteIcon, titleView, container);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps an inflated app-bar layout and exposes its toolbar, back button and title as typed fields.
 * The private constructor leaves bind as the only way to build one, and bind fails at once if any
 * of the three views is absent.
 */
package app.toolbar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBackBinding {
    public final AppBarLayout root;
    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final TextView title;

    private ToolbarBackBinding(AppBarLayout root, Toolbar toolbar, ImageButton backButton, TextView title) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.title = title;
    }

    /**
     * The views are looked up in the order toolbar, back button, title, so if several are missing
     * the error names the first of them. rootView must itself be an AppBarLayout, or the final
     * cast throws ClassCastException.
     */
    public static ToolbarBackBinding bind(View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        return new ToolbarBackBinding((AppBarLayout) rootView, toolbar, backButton, title);
    }

    /**
     * The message carries the id's full resource name rather than the bare integer.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

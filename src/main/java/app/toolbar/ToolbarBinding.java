/*
 * Wraps a FrameLayout-rooted toolbar layout and exposes its inner row, back icon button and title.
 * The private constructor leaves bind as the only entry, and bind either returns all four views or
 * throws.
 */
package app.toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ToolbarBinding {
    public final FrameLayout root;
    public final LinearLayout toolbarLayout;
    public final ImageButton ivToolbarBack;
    public final TextView title;

    private ToolbarBinding(FrameLayout root, LinearLayout toolbarLayout, ImageButton ivToolbarBack, TextView title) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.ivToolbarBack = ivToolbarBack;
        this.title = title;
    }

    /**
     * ViewBindings.findChildViewById searches the root's children and their descendants, but not
     * the root itself. The first id not found ends the bind with a NullPointerException: a layout
     * lacking ivToolbarBack fails before title is checked.
     */
    public static ToolbarBinding bind(View rootView) {
        int id = R.id.toolbarLayout;
        LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivToolbarBack;
        ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        return new ToolbarBinding((FrameLayout) rootView, toolbarLayout, ivToolbarBack, title);
    }

    /**
     * Builds the exception message from the id's full resource name.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

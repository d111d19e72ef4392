/*
 * Binds a title toolbar layout. bind looks up the back button and the title by id under the given
 * root, and casts the root to LinearLayout. It throws when either child is absent.
 */
package app.toolbar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class TitleToolbarBinding {
    public final LinearLayout root;
    public final ImageButton ivToolbarBack;
    public final TextView tvToolbarTitle;

    private TitleToolbarBinding(LinearLayout root, ImageButton ivToolbarBack, TextView tvToolbarTitle) {
        this.root = root;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    public static TitleToolbarBinding bind(View rootView) {
        int id = R.id.ivToolbarBack;
        ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack == null) {
            // The message names the missing view's resource instead of leaving a null field to
            // fail later.
            throw missing(rootView, id);
        }
        id = R.id.tvToolbarTitle;
        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarTitle == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException when rootView is not a LinearLayout.
        return new TitleToolbarBinding((LinearLayout) rootView, ivToolbarBack, tvToolbarTitle);
    }

    /**
     * Returns the exception rather than throwing it, so bind can throw it inline at each check.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

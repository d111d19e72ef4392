/*
 * Binds a view tree the caller already holds; there is no inflate method here. The root must be a
 * LinearLayout containing favIcon, tvMenuTitle and tvValue. Lookups run in that order, and the
 * first id not found ends binding with a NullPointerException.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class LargeMenuItemBinding {
    public final LinearLayout root;
    public final ImageView favIcon;
    public final TextView tvMenuTitle;
    public final TextView tvValue;

    private LargeMenuItemBinding(LinearLayout root, ImageView favIcon, TextView tvMenuTitle, TextView tvValue) {
        this.root = root;
        this.favIcon = favIcon;
        this.tvMenuTitle = tvMenuTitle;
        this.tvValue = tvValue;
    }

    /**
     * Public, since without an inflate method this is the only way to obtain the binding.
     */
    public static LargeMenuItemBinding bind(View rootView) {
        int id = R.id.favIcon;
        ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
        if (favIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMenuTitle;
        TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvMenuTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvValue;
        TextView tvValue = ViewBindings.findChildViewById(rootView, id);
        if (tvValue == null) {
            throw missing(rootView, id);
        }
        // The cast comes last, so a root of the wrong class fails only after all three children
        // have been found.
        return new LargeMenuItemBinding((LinearLayout) rootView, favIcon, tvMenuTitle, tvValue);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

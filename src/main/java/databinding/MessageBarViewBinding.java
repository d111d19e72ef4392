/*
 * Wraps an already inflated layout, given to bind as its LinearLayout root, and keeps the root,
 * icon and label as final fields. The constructor is private and bind finds both children before
 * it builds the object, so a returned binding never holds a null child.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class MessageBarViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;

    private MessageBarViewBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public static MessageBarViewBinding bind(View rootView) {
        int id = R.id.icon;
        // The id variable is reassigned before each lookup so missing() names the lookup that
        // failed. An absent icon throws at once, and label is then never looked up.
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw missing(rootView, id);
        }
        return new MessageBarViewBinding((LinearLayout) rootView, icon, label);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

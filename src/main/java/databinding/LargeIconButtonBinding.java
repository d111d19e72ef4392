/*
 * Inflates large_icon_button and binds its image and text children under a LinearLayout root.
 * inflate keeps attachToRoot false so that it gets the layout's own root back, attaches it by hand
 * if asked, and then bind resolves imageView before textView. bind throws for the first of the two
 * it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class LargeIconButtonBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView textView;

    private LargeIconButtonBinding(LinearLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static LargeIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the root's LayoutParams come from its XML even though attaching
        // waits for the addView call below.
        View root = inflater.inflate(R.layout.large_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static LargeIconButtonBinding bind(View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missing(rootView, id);
        }
        return new LargeIconButtonBinding((LinearLayout) rootView, imageView, textView);
    }

    /**
     * The message names the id through getResourceName. For example, a layout lacking textView
     * yields the fixed prefix followed by that id's full package:type/entry name.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

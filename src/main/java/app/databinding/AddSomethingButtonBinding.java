/*
 * Gives typed access to the add-something button layout, a LinearLayout with one label. Both
 * inflate overloads end in bind, which is public, so a view that is already inflated can be bound
 * too.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.add_something_button (written by hand: no binding generator in this build). */
public final class AddSomethingButtonBinding {
    public final LinearLayout root;
    public final TextView tvAddSomethingLabel;

    private AddSomethingButtonBinding(LinearLayout root, TextView tvAddSomethingLabel) {
        this.root = root;
        this.tvAddSomethingLabel = tvAddSomethingLabel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AddSomethingButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddSomethingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the root is the returned
        // view itself. It is then added by hand, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.add_something_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddSomethingButtonBinding bind(View rootView) {
        int id;
        id = R.id.tvAddSomethingLabel;
        TextView tvAddSomethingLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAddSomethingLabel == null) {
            throw missing(rootView, id);
        }
        // A missing label throws before this line; the cast fails if the layout's root is not a
        // LinearLayout.
        return new AddSomethingButtonBinding((LinearLayout) rootView, tvAddSomethingLabel);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Inflates item_address and wraps its root, cast to LinearLayout, without looking up any children,
 * so binding cannot fail on a missing id, only on a root of another class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.tgtg.R;

public final class ItemAddressBinding {
    public final LinearLayout root;

    private ItemAddressBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static ItemAddressBinding bind(View rootView) {
        return new ItemAddressBinding((LinearLayout) rootView);
    }
}

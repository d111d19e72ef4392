/*
 * Inflates the auto_refund layout with no parent and resolves its positive and negative buttons,
 * throwing a NullPointerException that names whichever button id is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class AutoRefundBinding {
    public final LinearLayout root;
    public final Button btnPositive;
    public final Button btnNegative;

    private AutoRefundBinding(LinearLayout root, Button btnPositive, Button btnNegative) {
        this.root = root;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    public static AutoRefundBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached and the caller must attach it.
        return bind(inflater.inflate(R.layout.auto_refund, null, false));
    }

    private static AutoRefundBinding bind(View rootView) {
        int id = R.id.btnPositive;
        Button btnPositive = ViewBindings.findChildViewById(rootView, id);
        if (btnPositive == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNegative;
        Button btnNegative = ViewBindings.findChildViewById(rootView, id);
        if (btnNegative == null) {
            throw missing(rootView, id);
        }
        // Both buttons have been found by this point; the root itself must be a LinearLayout or
        // the cast fails.
        return new AutoRefundBinding((LinearLayout) rootView, btnPositive, btnNegative);
    }

    /**
     * Returns the exception for the caller to throw; the message ends with the resource name of
     * the missing id.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

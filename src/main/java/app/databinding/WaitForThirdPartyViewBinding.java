/*
 * Gives callers the payment logo, the two description texts and the cancel button of the
 * wait_for_third_party_view layout as fields. inflate inflates the layout and hands the root to
 * bind, and bind can also be used on a view inflated elsewhere. Either way a binding is returned
 * only when all four children are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.wait_for_third_party_view (written by hand: no binding generator in this build). */
public final class WaitForThirdPartyViewBinding {
    public final LinearLayout root;
    public final ImageView paymentLogo;
    public final TextView descriptionMiddle;
    public final TextView descriptionBottom;
    public final Button btnCancel;

    private WaitForThirdPartyViewBinding(LinearLayout root, ImageView paymentLogo, TextView descriptionMiddle, TextView descriptionBottom, Button btnCancel) {
        this.root = root;
        this.paymentLogo = paymentLogo;
        this.descriptionMiddle = descriptionMiddle;
        this.descriptionBottom = descriptionBottom;
        this.btnCancel = btnCancel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater ignores the root's layout_ attributes and the view is never
     * attached.
     */
    public static WaitForThirdPartyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, so the root keeps its params from parent and stays the
     * returned view. If attachToParent is true, parent must not be null.
     */
    public static WaitForThirdPartyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wait_for_third_party_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored in id before its lookup, so a failed lookup reports that id. For example,
     * a layout without btnCancel fails after the three earlier views were found, with a message
     * ending in id/btnCancel.
     */
    public static WaitForThirdPartyViewBinding bind(View rootView) {
        int id;
        id = R.id.paymentLogo;
        ImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
        if (paymentLogo == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionMiddle;
        TextView descriptionMiddle = ViewBindings.findChildViewById(rootView, id);
        if (descriptionMiddle == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionBottom;
        TextView descriptionBottom = ViewBindings.findChildViewById(rootView, id);
        if (descriptionBottom == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw missing(rootView, id);
        }
        return new WaitForThirdPartyViewBinding((LinearLayout) rootView, paymentLogo, descriptionMiddle, descriptionBottom, btnCancel);
    }

    /**
     * Returns the exception rather than throwing it, so each caller can write throw missing(...).
     * getResourceName gives the id in package:type/entry form.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

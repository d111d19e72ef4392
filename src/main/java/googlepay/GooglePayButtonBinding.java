/*
 * Gives typed access to the Google Pay button layout. inflate builds the layout's views and passes
 * the root to bind, which finds the icon child by id. If the icon is absent, bind throws a
 * NullPointerException naming that id's resource. The same root RelativeLayout is exposed as both
 * root and rootView. bind casts the root to RelativeLayout, so a layout whose root is of another
 * type fails with a ClassCastException.
 */
package googlepay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.google_pay_button (written by hand: no binding generator in this build). */
public final class GooglePayButtonBinding {
    public final RelativeLayout root;
    public final RelativeLayout rootView;
    public final ImageView googlePayButtonIcon;

    private GooglePayButtonBinding(RelativeLayout root, ImageView googlePayButtonIcon) {
        this.root = root;
        this.rootView = root;
        this.googlePayButtonIcon = googlePayButtonIcon;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static GooglePayButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GooglePayButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the returned root is
        // the layout's own view, not the parent. With attachToParent true, a null parent throws on
        // addView.
        View root = inflater.inflate(R.layout.google_pay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GooglePayButtonBinding bind(View rootView) {
        int id;
        id = R.id.googlePayButtonIcon;
        ImageView googlePayButtonIcon = ViewBindings.findChildViewById(rootView, id);
        if (googlePayButtonIcon == null) {
            throw missing(rootView, id);
        }
        return new GooglePayButtonBinding((RelativeLayout) rootView, googlePayButtonIcon);
    }

    /**
     * Only builds the exception; bind is the one that throws it.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

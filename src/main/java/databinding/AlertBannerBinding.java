/*
 * Inflates the alert_banner layout under a given parent and resolves its four required child
 * views, throwing a NullPointerException that names the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class AlertBannerBinding {
    public final FrameLayout root;
    public final LinearLayout alertContainer;
    public final ImageView ivStoreLogo1;
    public final ImageView ivStoreLogo2;
    public final TextView tvMessage;

    private AlertBannerBinding(FrameLayout root, LinearLayout alertContainer, ImageView ivStoreLogo1, ImageView ivStoreLogo2, TextView tvMessage) {
        this.root = root;
        this.alertContainer = alertContainer;
        this.ivStoreLogo1 = ivStoreLogo1;
        this.ivStoreLogo2 = ivStoreLogo2;
        this.tvMessage = tvMessage;
    }

    public static AlertBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // parameters for the root, while the flag below decides attachment.
        View root = inflater.inflate(R.layout.alert_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    private static AlertBannerBinding bind(View rootView) {
        int id = R.id.alertContainer;
        // Ids are resolved in field order; the first absent one stops the lookup, and its name
        // goes into the exception.
        LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
        if (alertContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivStoreLogo1;
        ImageView ivStoreLogo1 = ViewBindings.findChildViewById(rootView, id);
        if (ivStoreLogo1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivStoreLogo2;
        ImageView ivStoreLogo2 = ViewBindings.findChildViewById(rootView, id);
        if (ivStoreLogo2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMessage;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new AlertBannerBinding((FrameLayout) rootView, alertContainer, ivStoreLogo1, ivStoreLogo2, tvMessage);
    }

    /**
     * The exception is built but not thrown here, so each caller keeps the throw at the lookup
     * site.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

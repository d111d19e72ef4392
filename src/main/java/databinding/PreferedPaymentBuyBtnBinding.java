/*
 * Binds an already inflated layout, given as its FrameLayout root, after checking for its
 * background, icon, helperText, extraLabel and badge children. There is no inflate here: callers
 * pass a root they already hold.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class PreferedPaymentBuyBtnBinding {
    public final FrameLayout root;
    public final LinearLayout background;
    public final ImageView icon;
    public final TextView helperText;
    public final TextView extraLabel;
    public final ImageView badge;

    private PreferedPaymentBuyBtnBinding(FrameLayout root, LinearLayout background, ImageView icon, TextView helperText, TextView extraLabel, ImageView badge) {
        this.root = root;
        this.background = background;
        this.icon = icon;
        this.helperText = helperText;
        this.extraLabel = extraLabel;
        this.badge = badge;
    }

    /**
     * Each lookup reassigns id first so a failure reports the right name, and the first absent
     * child ends bind with a NullPointerException. For example, a layout lacking badge passes four
     * checks and then throws with a message ending in id/badge.
     */
    public static PreferedPaymentBuyBtnBinding bind(View rootView) {
        int id = R.id.background;
        LinearLayout background = ViewBindings.findChildViewById(rootView, id);
        if (background == null) {
            throw missing(rootView, id);
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.helperText;
        TextView helperText = ViewBindings.findChildViewById(rootView, id);
        if (helperText == null) {
            throw missing(rootView, id);
        }
        id = R.id.extraLabel;
        TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
        if (extraLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.badge;
        ImageView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw missing(rootView, id);
        }
        // The root cast comes after the lookups, so a non-FrameLayout root with all children
        // present throws ClassCastException here.
        return new PreferedPaymentBuyBtnBinding((FrameLayout) rootView, background, icon, helperText, extraLabel, badge);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

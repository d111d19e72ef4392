/*
 * Inflates privacy_action_view and binds its back toolbar, scroll container, cover image, two
 * texts and two buttons. The public inflate calls a private bind, which checks each ID in order
 * and throws at the first absent one. Every returned binding therefore has all seven children and
 * a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBackBinding;

public final class PrivacyActionViewBinding {
    public final LinearLayout root;
    public final ToolbarBackBinding toolbar;
    /**
     * rootContainer is a child ScrollView, not the layout root; the root is the LinearLayout field
     * above.
     */
    public final ScrollView rootContainer;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final Button btnOk;
    public final Button btnCancel;

    private PrivacyActionViewBinding(LinearLayout root, ToolbarBackBinding toolbar, ScrollView rootContainer, ImageView ivCover, TextView tvTitle, TextView tvDescription, Button btnOk, Button btnCancel) {
        this.root = root;
        this.toolbar = toolbar;
        this.rootContainer = rootContainer;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
    }

    public static PrivacyActionViewBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not turned into
        // LayoutParams.
        return bind(inflater.inflate(R.layout.privacy_action_view, null, false));
    }

    private static PrivacyActionViewBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // ToolbarBackBinding.bind takes the found toolbar view and binds its own children, so this
        // binding keeps that nested object.
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        // Reusing one id variable keeps missing() in step with the lookup that failed. For
        // example, a layout with no btnCancel gives a message ending in id/btnCancel after six
        // passed checks.
        id = R.id.rootContainer;
        ScrollView rootContainer = ViewBindings.findChildViewById(rootView, id);
        if (rootContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivCover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnOk;
        Button btnOk = ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw missing(rootView, id);
        }
        return new PrivacyActionViewBinding((LinearLayout) rootView, toolbar, rootContainer, ivCover, tvTitle, tvDescription, btnOk, btnCancel);
    }

    /**
     * Creates the exception but does not throw it; bind throws it, with the resource named via
     * getResourceName.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

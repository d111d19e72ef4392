/*
 * Inflates privacy_view and binds its back toolbar and five MenuItemView rows into one object.
 * bind is private and runs only from inflate. It looks up the toolbar first and wraps it in
 * ToolbarBackBinding, then checks each row ID in turn and throws at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import app.toolbar.ToolbarBackBinding;

public final class PrivacyViewBinding {
    public final LinearLayout root;
    public final ToolbarBackBinding toolbar;
    public final MenuItemView miPrivacyLink;
    public final MenuItemView miTracking;
    public final MenuItemView miThirdParty;
    public final MenuItemView miExportData;
    public final MenuItemView miDeleteAccount;

    /**
     * The five MenuItemView parameters share a type, so only their order ties each argument to its
     * field; keep it matching the call in bind.
     */
    private PrivacyViewBinding(LinearLayout root, ToolbarBackBinding toolbar, MenuItemView miPrivacyLink, MenuItemView miTracking, MenuItemView miThirdParty, MenuItemView miExportData, MenuItemView miDeleteAccount) {
        this.root = root;
        this.toolbar = toolbar;
        this.miPrivacyLink = miPrivacyLink;
        this.miTracking = miTracking;
        this.miThirdParty = miThirdParty;
        this.miExportData = miExportData;
        this.miDeleteAccount = miDeleteAccount;
    }

    public static PrivacyViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are ignored and the tree is left
        // detached.
        return bind(inflater.inflate(R.layout.privacy_view, null, false));
    }

    private static PrivacyViewBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // The toolbar's own children are bound by ToolbarBackBinding from the view found above.
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        // Checks run in field order. A layout lacking miExportData, for example, throws with a
        // message ending in id/miExportData before miDeleteAccount is looked up.
        id = R.id.miPrivacyLink;
        MenuItemView miPrivacyLink = ViewBindings.findChildViewById(rootView, id);
        if (miPrivacyLink == null) {
            throw missing(rootView, id);
        }
        id = R.id.miTracking;
        MenuItemView miTracking = ViewBindings.findChildViewById(rootView, id);
        if (miTracking == null) {
            throw missing(rootView, id);
        }
        id = R.id.miThirdParty;
        MenuItemView miThirdParty = ViewBindings.findChildViewById(rootView, id);
        if (miThirdParty == null) {
            throw missing(rootView, id);
        }
        id = R.id.miExportData;
        MenuItemView miExportData = ViewBindings.findChildViewById(rootView, id);
        if (miExportData == null) {
            throw missing(rootView, id);
        }
        id = R.id.miDeleteAccount;
        MenuItemView miDeleteAccount = ViewBindings.findChildViewById(rootView, id);
        if (miDeleteAccount == null) {
            throw missing(rootView, id);
        }
        // The root must be a LinearLayout; any other type throws ClassCastException here.
        return new PrivacyViewBinding((LinearLayout) rootView, toolbar, miPrivacyLink, miTracking, miThirdParty, miExportData, miDeleteAccount);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

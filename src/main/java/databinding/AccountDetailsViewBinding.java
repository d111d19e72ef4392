/*
 * Holds typed references to the views of the account_details_view layout. inflate inflates the
 * layout with no parent and passes the root to bind. bind finds the toolbar, the scroll view and
 * three MenuItemView entries by id, then builds the binding. An id that is not found stops binding
 * with a NullPointerException naming the resource, so the layout and this class must keep the same
 * ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import app.toolbar.ToolbarBackBinding;

public final class AccountDetailsViewBinding {
    public final LinearLayout root;
    public final ToolbarBackBinding toolbar;
    public final NestedScrollView svMenuItems;
    public final MenuItemView miMyProfile;
    public final MenuItemView miPaymentMethods;
    public final MenuItemView miRecommendations;

    private AccountDetailsViewBinding(LinearLayout root, ToolbarBackBinding toolbar, NestedScrollView svMenuItems, MenuItemView miMyProfile, MenuItemView miPaymentMethods, MenuItemView miRecommendations) {
        this.root = root;
        this.toolbar = toolbar;
        this.svMenuItems = svMenuItems;
        this.miMyProfile = miMyProfile;
        this.miPaymentMethods = miPaymentMethods;
        this.miRecommendations = miRecommendations;
    }

    public static AccountDetailsViewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller must add root to a container
        // itself.
        return bind(inflater.inflate(R.layout.account_details_view, null, false));
    }

    private static AccountDetailsViewBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // The found toolbar view is wrapped in its own ToolbarBackBinding rather than kept as a
        // plain view.
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        id = R.id.svMenuItems;
        NestedScrollView svMenuItems = ViewBindings.findChildViewById(rootView, id);
        if (svMenuItems == null) {
            throw missing(rootView, id);
        }
        id = R.id.miMyProfile;
        MenuItemView miMyProfile = ViewBindings.findChildViewById(rootView, id);
        if (miMyProfile == null) {
            throw missing(rootView, id);
        }
        id = R.id.miPaymentMethods;
        MenuItemView miPaymentMethods = ViewBindings.findChildViewById(rootView, id);
        if (miPaymentMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.miRecommendations;
        MenuItemView miRecommendations = ViewBindings.findChildViewById(rootView, id);
        if (miRecommendations == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new AccountDetailsViewBinding((LinearLayout) rootView, toolbar, svMenuItems, miMyProfile, miPaymentMethods, miRecommendations);
    }

    static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/name form, so the message names the exact
        // view.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Inflates profile_view and gathers its back toolbar, scroll container, eight menu entries and
 * version text under a LinearLayout root. The toolbar is bound as a nested ToolbarBackBinding,
 * built from the view found under R.id.toolbar. inflate is the only way in, and it always inflates
 * without a parent. As a result, the root's layout attributes are not applied until the caller
 * adds it to a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import app.toolbar.ToolbarBackBinding;

public final class ProfileViewBinding {
    public final LinearLayout root;
    /**
     * A nested binding built from the toolbar view itself, not from the root.
     */
    public final ToolbarBackBinding toolbar;
    public final NestedScrollView svMenuItems;
    public final MenuItemView miName;
    public final MenuItemView miEmail;
    public final MenuItemView miPhoneNumber;
    public final MenuItemView miCountry;
    public final MenuItemView miNotificationSettings;
    public final MenuItemView miUnlockedStores;
    public final MenuItemView miPrivacy;
    public final MenuItemView miLogout;
    public final TextView tvVersion;

    private ProfileViewBinding(LinearLayout root, ToolbarBackBinding toolbar, NestedScrollView svMenuItems, MenuItemView miName, MenuItemView miEmail, MenuItemView miPhoneNumber, MenuItemView miCountry, MenuItemView miNotificationSettings, MenuItemView miUnlockedStores, MenuItemView miPrivacy, MenuItemView miLogout, TextView tvVersion) {
        this.root = root;
        this.toolbar = toolbar;
        this.svMenuItems = svMenuItems;
        this.miName = miName;
        this.miEmail = miEmail;
        this.miPhoneNumber = miPhoneNumber;
        this.miCountry = miCountry;
        this.miNotificationSettings = miNotificationSettings;
        this.miUnlockedStores = miUnlockedStores;
        this.miPrivacy = miPrivacy;
        this.miLogout = miLogout;
        this.tvVersion = tvVersion;
    }

    public static ProfileViewBinding inflate(LayoutInflater inflater) {
        // A null parent with no attachment means the returned root is detached and has no
        // LayoutParams from a container. The caller must add root to a container itself.
        return bind(inflater.inflate(R.layout.profile_view, null, false));
    }

    private static ProfileViewBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The toolbar is first found as a plain View so that a missing ID is reported here by
        // name, before ToolbarBackBinding.bind receives it.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // ToolbarBackBinding.bind runs before any of the remaining lookups, so any failure it
        // raises is reported first.
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        id = R.id.svMenuItems;
        NestedScrollView svMenuItems = ViewBindings.findChildViewById(rootView, id);
        if (svMenuItems == null) {
            throw missing(rootView, id);
        }
        // Each menu item is looked up under the whole root, not inside svMenuItems, so an item
        // nested in the scroll view is still found. The first missing ID throws and stops the
        // remaining lookups.
        id = R.id.miName;
        MenuItemView miName = ViewBindings.findChildViewById(rootView, id);
        if (miName == null) {
            throw missing(rootView, id);
        }
        id = R.id.miEmail;
        MenuItemView miEmail = ViewBindings.findChildViewById(rootView, id);
        if (miEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.miPhoneNumber;
        MenuItemView miPhoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (miPhoneNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.miCountry;
        MenuItemView miCountry = ViewBindings.findChildViewById(rootView, id);
        if (miCountry == null) {
            throw missing(rootView, id);
        }
        id = R.id.miNotificationSettings;
        MenuItemView miNotificationSettings = ViewBindings.findChildViewById(rootView, id);
        if (miNotificationSettings == null) {
            throw missing(rootView, id);
        }
        id = R.id.miUnlockedStores;
        MenuItemView miUnlockedStores = ViewBindings.findChildViewById(rootView, id);
        if (miUnlockedStores == null) {
            throw missing(rootView, id);
        }
        id = R.id.miPrivacy;
        MenuItemView miPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (miPrivacy == null) {
            throw missing(rootView, id);
        }
        id = R.id.miLogout;
        MenuItemView miLogout = ViewBindings.findChildViewById(rootView, id);
        if (miLogout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvVersion;
        TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvVersion == null) {
            throw missing(rootView, id);
        }
        // Every reference passed here has been checked as non-null, and the root must be a
        // LinearLayout for the cast to succeed.
        return new ProfileViewBinding((LinearLayout) rootView, toolbar, svMenuItems, miName, miEmail, miPhoneNumber, miCountry, miNotificationSettings, miUnlockedStores, miPrivacy, miLogout, tvVersion);
    }

    static NullPointerException missing(View rootView, int id) {
        // Builds the exception instead of throwing it, so each branch above reads throw
        // missing(rootView, id) and the ID's resource name ends up in the message.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

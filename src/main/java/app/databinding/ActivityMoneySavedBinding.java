/*
 * Binds the money-saved activity layout and its two included sub-layouts: the toolbar, bound by
 * ToolbarBackBinding, and the bottom navigation bar, bound by the nested BottomNav class. bind
 * first finds each included layout's root view here, then hands that view to its sub-binding. A
 * missing view in this layout or in BottomNav ends in a NullPointerException built by missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBackBinding;

public final class ActivityMoneySavedBinding {
    public final LinearLayout root;
    /**
     * A sub-binding of the included toolbar layout; its views are reached through it rather than
     * as fields here.
     */
    public final ToolbarBackBinding toolbar;
    public final RecyclerView rvMoneySaved;
    public final TextView message;
    public final Button btnNoMagicBagsSaved;
    public final BottomNav bottomNav;

    private ActivityMoneySavedBinding(LinearLayout root, ToolbarBackBinding toolbar, RecyclerView rvMoneySaved, TextView message, Button btnNoMagicBagsSaved, BottomNav bottomNav) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvMoneySaved = rvMoneySaved;
        this.message = message;
        this.btnNoMagicBagsSaved = btnNoMagicBagsSaved;
        this.bottomNav = bottomNav;
    }

    public static ActivityMoneySavedBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_money_saved, null, false));
    }

    private static ActivityMoneySavedBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The include is fetched as a plain View and checked for null before
        // ToolbarBackBinding.bind receives it.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        id = R.id.rvMoneySaved;
        RecyclerView rvMoneySaved = ViewBindings.findChildViewById(rootView, id);
        if (rvMoneySaved == null) {
            throw missing(rootView, id);
        }
        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNoMagicBagsSaved;
        Button btnNoMagicBagsSaved = ViewBindings.findChildViewById(rootView, id);
        if (btnNoMagicBagsSaved == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNav;
        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavView == null) {
            throw missing(rootView, id);
        }
        // BottomNav's lookups search only below bottomNavView, so its icon, title and value ids
        // resolve inside the bar even if the same ids appear elsewhere in the activity.
        BottomNav bottomNav = BottomNav.bind(bottomNavView);
        return new ActivityMoneySavedBinding((LinearLayout) rootView, toolbar, rvMoneySaved, message, btnNoMagicBagsSaved, bottomNav);
    }

    /**
     * Typed view references of the bottom navigation include: a LinearLayout with an icon, a title
     * and a value text.
     */
    public static final class BottomNav {
        public final LinearLayout root;
        public final ImageView icon;
        public final TextView title;
        public final TextView value;

        private BottomNav(LinearLayout root, ImageView icon, TextView title, TextView value) {
            this.root = root;
            this.icon = icon;
            this.title = title;
            this.value = value;
        }

        /**
         * Package-private, so only the outer bind creates it; the root cast requires the included
         * layout's root to be a LinearLayout.
         */
        static BottomNav bind(View rootView) {
            int id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                throw missing(rootView, id);
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                throw missing(rootView, id);
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                throw missing(rootView, id);
            }
            return new BottomNav((LinearLayout) rootView, icon, title, value);
        }
    }

    /**
     * Shared by the outer bind and BottomNav.bind; the message names the missing id's resource,
     * for example ending in id/rvMoneySaved.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

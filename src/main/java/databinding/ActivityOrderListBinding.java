/*
 * Inflates the activity_order_list layout and resolves its required child views into final fields.
 * It fails fast with a NullPointerException that names the first id it cannot find. inflate passes
 * the new, parentless view tree to bind, which looks up each id in a fixed order. The toolbar and
 * bottom navigation ids resolve to container views, which are passed to the nested Toolbar and
 * BottomNav binders to look up their own children inside those containers only. All three binders
 * share the missing helper to build the error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Each field is set once in the private constructor and is never null, because bind throws before
 * construction if any lookup fails.
 */
public final class ActivityOrderListBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rvOrders;
    public final GenericErrorView errorView;
    public final BottomNav bottomNav;

    private ActivityOrderListBinding(LinearLayout root, Toolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView rvOrders, GenericErrorView errorView, BottomNav bottomNav) {
        this.root = root;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvOrders = rvOrders;
        this.errorView = errorView;
        this.bottomNav = bottomNav;
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the returned root is
        // detached and the caller must place it in a window or container.
        return bind(inflater.inflate(R.layout.activity_order_list, null, false));
    }

    private static ActivityOrderListBinding bind(View rootView) {
        int id = R.id.toolbar;
        // Lookups run in field order and stop at the first absence; if the toolbar is missing,
        // none of the later ids are searched and the message names the toolbar id.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // Toolbar.bind searches only under the toolbar view just found, so the back button and
        // title must sit inside that container, not elsewhere in the screen.
        Toolbar toolbar = Toolbar.bind(toolbarView);
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvOrders;
        RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
        if (rvOrders == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorView;
        GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNav;
        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavView == null) {
            throw missing(rootView, id);
        }
        BottomNav bottomNav = BottomNav.bind(bottomNavView);
        // The root is cast to LinearLayout, so the layout's top-level element must be one;
        // otherwise a ClassCastException is thrown after all lookups have succeeded.
        return new ActivityOrderListBinding((LinearLayout) rootView, toolbar, swipeRefreshLayout, rvOrders, errorView, bottomNav);
    }

    public static final class Toolbar {
        public final LinearLayout root;
        public final ImageButton backButton;
        public final TextView titleText;

        private Toolbar(LinearLayout root, ImageButton backButton, TextView titleText) {
            this.root = root;
            this.backButton = backButton;
            this.titleText = titleText;
        }

        static Toolbar bind(View rootView) {
            int id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                throw missing(rootView, id);
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                throw missing(rootView, id);
            }
            return new Toolbar((LinearLayout) rootView, backButton, titleText);
        }
    }

    public static final class BottomNav {
        public final LinearLayout root;
        public final ImageView bagIcon;
        public final TextView orderCountLabel;
        public final TextView magicBagCount;

        private BottomNav(LinearLayout root, ImageView bagIcon, TextView orderCountLabel, TextView magicBagCount) {
            this.root = root;
            this.bagIcon = bagIcon;
            this.orderCountLabel = orderCountLabel;
            this.magicBagCount = magicBagCount;
        }

        /**
         * Looks up three children in order under the bottom navigation container only; it is
         * package-private, so the outer bind is the entry point.
         */
        static BottomNav bind(View rootView) {
            int id = R.id.bagIcon;
            ImageView bagIcon = ViewBindings.findChildViewById(rootView, id);
            if (bagIcon == null) {
                throw missing(rootView, id);
            }
            id = R.id.orderCountLabel;
            TextView orderCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderCountLabel == null) {
                throw missing(rootView, id);
            }
            id = R.id.magicBagCount;
            TextView magicBagCount = ViewBindings.findChildViewById(rootView, id);
            if (magicBagCount == null) {
                throw missing(rootView, id);
            }
            return new BottomNav((LinearLayout) rootView, bagIcon, orderCountLabel, magicBagCount);
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...) and the
     * compiler sees that path end; the message appends the full resource name that getResourceName
     * gives for the id.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

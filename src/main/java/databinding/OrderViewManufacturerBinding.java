/*
 * Inflates order_view_manufacturer and binds its toolbar and ordersRecycler views. bind is
 * private, so a binding can only come from inflate, and every instance wraps a freshly inflated
 * tree whose root is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class OrderViewManufacturerBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final RecyclerView ordersRecycler;

    private OrderViewManufacturerBinding(LinearLayout root, ToolbarBinding toolbar, RecyclerView ordersRecycler) {
        this.root = root;
        this.toolbar = toolbar;
        this.ordersRecycler = ordersRecycler;
    }

    public static OrderViewManufacturerBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are dropped and the tree is not
        // attached here.
        return bind(inflater.inflate(R.layout.order_view_manufacturer, null, false));
    }

    private static OrderViewManufacturerBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // The toolbar subtree gets its own binding: ToolbarBinding.bind receives the found view
        // and handles that subtree's children.
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.ordersRecycler;
        RecyclerView ordersRecycler = ViewBindings.findChildViewById(rootView, id);
        if (ordersRecycler == null) {
            throw missing(rootView, id);
        }
        return new OrderViewManufacturerBinding((LinearLayout) rootView, toolbar, ordersRecycler);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

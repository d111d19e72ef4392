/*
 * Builds the binding for one order row by looking up fifteen child views of the inflated layout,
 * each of them required. The lookups run inside the constructor through the generic find helper,
 * so bind only casts the root, and construction either fills every field or throws.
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

/** The views of order_list_item_new, one order row of the order history (OrderListAdapter). */
public final class OrderListItemNewBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final ImageView ivStoreLogo;
    public final ImageView statusIcon;
    public final TextView title;
    public final TextView purchasedOn;
    public final LinearLayout collectInfo;
    public final TextView tvStatus;
    public final TextView cancelledLabel;
    public final TextView notCollected;
    public final LinearLayout stars;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    private OrderListItemNewBinding(FrameLayout root) {
        this.root = root;
        // Lookups run in field order and stop at the first absent ID. The return type of find is
        // inferred from each field, so a view of another class under that ID fails here with
        // ClassCastException, for example a TextView found under R.id.container.
        this.container = find(root, R.id.container);
        this.ivStoreLogo = find(root, R.id.ivStoreLogo);
        this.statusIcon = find(root, R.id.statusIcon);
        this.title = find(root, R.id.title);
        this.purchasedOn = find(root, R.id.purchasedOn);
        this.collectInfo = find(root, R.id.collectInfo);
        this.tvStatus = find(root, R.id.tvStatus);
        this.cancelledLabel = find(root, R.id.cancelledLabel);
        this.notCollected = find(root, R.id.notCollected);
        this.stars = find(root, R.id.stars);
        this.star1 = find(root, R.id.star1);
        this.star2 = find(root, R.id.star2);
        this.star3 = find(root, R.id.star3);
        this.star4 = find(root, R.id.star4);
        this.star5 = find(root, R.id.star5);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static OrderListItemNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; addView below attaches when asked, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.order_list_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderListItemNewBinding bind(View rootView) {
        return new OrderListItemNewBinding((FrameLayout) rootView);
    }

    /**
     * Returns the view typed as the caller's field without checking its class itself. An absent ID
     * becomes a NullPointerException whose message holds the resource name, such as one ending in
     * id/star3.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

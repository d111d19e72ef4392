/*
 * Binds the month row layout as a ViewDataBinding with no variables or observed fields, looking up
 * its month, tvMagicBagsSaved and recyclerView views in the constructor. All three lookups go
 * through find, which throws on an absent ID, so a built binding holds all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of order_list_month_item, one month of the order history with its orders in a nested
 * list (MonthlyOrdersAdapter). A data binding because the paging adapter's rows take one.
 */
public final class OrderListMonthItemBinding extends ViewDataBinding {
    @NonNull public final TextView month;
    @NonNull public final TextView tvMagicBagsSaved;
    @NonNull public final RecyclerView recyclerView;

    private OrderListMonthItemBinding(LinearLayout rootView) {
        // No binding component and zero local fields: nothing is registered for change tracking,
        // which matches onFieldChange returning false.
        super(null, rootView, 0);
        this.month = find(rootView, R.id.month);
        this.tvMagicBagsSaved = find(rootView, R.id.tvMagicBagsSaved);
        this.recyclerView = find(rootView, R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The cast holds because the only constructor takes a LinearLayout and passes it to super
        // as the root.
        return (LinearLayout) super.getRoot();
    }

    /** The row has no data bindings: nothing to execute, nothing pending. */
    @Override
    public void b() {
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void g() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OrderListMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied; use the
        // three-argument form when a parent is at hand.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_list_month_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListMonthItemBinding bind(@NonNull View rootView) {
        return new OrderListMonthItemBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

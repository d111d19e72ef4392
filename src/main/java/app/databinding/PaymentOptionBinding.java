/*
 * Wraps an already inflated payment_option_list_item row. There is no inflate method, so the
 * caller inflates the row and passes it to bind. bind looks up the icon, title, expired tag, trash
 * can and arrow through find and keeps them alongside the LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of payment_option_list_item, one stored payment method (PaymentMethodsAdapter). */
public final class PaymentOptionBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView expiredTag;
    @NonNull
    public final ImageView trashCan;
    @NonNull
    public final ImageView arrow;

    private PaymentOptionBinding(LinearLayout root, ImageView icon, TextView title, TextView expiredTag, ImageView trashCan, ImageView arrow) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.expiredTag = expiredTag;
        this.trashCan = trashCan;
        this.arrow = arrow;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentOptionBinding bind(@NonNull View rootView) {
        // Lookups run in this order, and the first absent ID throws a NullPointerException that
        // names it, so a partial binding is never returned.
        ImageView icon = find(rootView, R.id.icon);
        TextView title = find(rootView, R.id.title);
        TextView expiredTag = find(rootView, R.id.expiredTag);
        ImageView trashCan = find(rootView, R.id.trashCan);
        ImageView arrow = find(rootView, R.id.arrow);
        return new PaymentOptionBinding((LinearLayout) rootView, icon, title, expiredTag, trashCan, arrow);
    }

    private static <T extends View> T find(View rootView, int id) {
        // The expected view class comes from the local variable that each result is assigned to.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

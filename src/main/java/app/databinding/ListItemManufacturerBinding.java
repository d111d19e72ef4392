/*
 * Binds one manufacturer list row as a ViewDataBinding. A tooltip with its button sits beside an
 * item card, and the card's image, status background, badges, store and item info and prices are
 * exposed as seventeen final fields. The inflate overloads lead to bind, which resolves each id
 * under the root and stops at the first absent one with a NullPointerException naming it. The
 * views then go to a private constructor that hands the root to ViewDataBinding. e() and
 * onFieldChange both return false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** The views of list_item_manufacturer, one row of the Manufacturer tab (ItemListAdapter). */
public final class ListItemManufacturerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout toolTip;

    @NonNull
    public final Button btnToolTip;

    @NonNull
    public final CardView itemCard;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final View statusBackground;

    @NonNull
    public final TextView tvPickupTime;

    @NonNull
    public final TextView tvNewBadge;

    @NonNull
    public final LinearLayout storeInfoLayout;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView tvLastChance;

    @NonNull
    public final LinearLayout itemInfoLayout;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvDeliveryTime;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView additionalContent;

    private ListItemManufacturerBinding(LinearLayout rootView, LinearLayout toolTip, Button btnToolTip, CardView itemCard, ImageView ivStoreCoverImage, View statusBackground, TextView tvPickupTime, TextView tvNewBadge, LinearLayout storeInfoLayout, ImageView ivStoreLogo, TextView tvLastChance, LinearLayout itemInfoLayout, TextView tvItemName, TextView tvDeliveryTime, LinearLayout priceLayout, TextView tvOriginalPrice, TextView tvPrice, TextView additionalContent) {
        // The third argument sizes ViewDataBinding's table of observed fields, so 0 registers
        // none. The root is not kept in a field of this class; ViewDataBinding holds it and
        // getRoot reads it back.
        super(null, rootView, 0);
        this.toolTip = toolTip;
        this.btnToolTip = btnToolTip;
        this.itemCard = itemCard;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.statusBackground = statusBackground;
        this.tvPickupTime = tvPickupTime;
        this.tvNewBadge = tvNewBadge;
        this.storeInfoLayout = storeInfoLayout;
        this.ivStoreLogo = ivStoreLogo;
        this.tvLastChance = tvLastChance;
        this.itemInfoLayout = itemInfoLayout;
        this.tvItemName = tvItemName;
        this.tvDeliveryTime = tvDeliveryTime;
        this.priceLayout = priceLayout;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.additionalContent = additionalContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The cast holds because the constructor only ever receives the root that bind already
        // cast to LinearLayout, so a root of another type fails earlier, in bind.
        return (LinearLayout) super.getRoot();
    }

    /** The row has no data bindings: nothing to execute, nothing pending. */
    @Override
    public void b() {
    }

    /**
     * Returns false in every case, without reading any state.
     */
    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void g() {
    }

    /**
     * ViewDataBinding calls this when an observed field changes and rebinds only on true. With no
     * fields registered and a constant false, no rebind is ever requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ListItemManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the row's layout_* attributes are not turned
        // into LayoutParams until the row is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemManufacturerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches manually, so the return value is the row,
        // not the parent. parent still supplies LayoutParams, and it must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_manufacturer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemManufacturerBinding bind(@NonNull View rootView) {
        // Each id is looked up below rootView in field order and checked at once. The first
        // missing one throws, so later lookups never run and no partly filled binding is created.
        int id;
        id = R.id.toolTip;
        LinearLayout toolTip = ViewBindings.findChildViewById(rootView, id);
        if (toolTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnToolTip;
        Button btnToolTip = ViewBindings.findChildViewById(rootView, id);
        if (btnToolTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemCard;
        CardView itemCard = ViewBindings.findChildViewById(rootView, id);
        if (itemCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivStoreCoverImage;
        ImageView ivStoreCoverImage = ViewBindings.findChildViewById(rootView, id);
        if (ivStoreCoverImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.statusBackground;
        // Typed as plain View, so any view class with this id is accepted. The other lookups fail
        // with ClassCastException if the view they find is of another type.
        View statusBackground = ViewBindings.findChildViewById(rootView, id);
        if (statusBackground == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPickupTime;
        TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPickupTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvNewBadge;
        TextView tvNewBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvNewBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.storeInfoLayout;
        LinearLayout storeInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (storeInfoLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivStoreLogo;
        ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivStoreLogo == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLastChance;
        TextView tvLastChance = ViewBindings.findChildViewById(rootView, id);
        if (tvLastChance == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemInfoLayout;
        LinearLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemInfoLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItemName;
        TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
        if (tvItemName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDeliveryTime;
        TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
        if (tvDeliveryTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceLayout;
        LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
        if (priceLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvOriginalPrice;
        TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvOriginalPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPrice;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.additionalContent;
        TextView additionalContent = ViewBindings.findChildViewById(rootView, id);
        if (additionalContent == null) {
            throw missing(rootView, id);
        }
        // The root cast is last, so a root that is not a LinearLayout raises ClassCastException
        // only after all seventeen children are found.
        return new ListItemManufacturerBinding((LinearLayout) rootView, toolTip, btnToolTip, itemCard, ivStoreCoverImage, statusBackground, tvPickupTime, tvNewBadge, storeInfoLayout, ivStoreLogo, tvLastChance, itemInfoLayout, tvItemName, tvDeliveryTime, priceLayout, tvOriginalPrice, tvPrice, additionalContent);
    }

    /**
     * Only builds the exception, which bind throws. getResourceName turns the id into its
     * package:type/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * A plain holder for the six views of a hidden store row. It looks nothing up; its public
 * constructor stores the given references as they are, so getRoot returns exactly the root passed
 * in.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of hidden_store_list_item; HiddenStoreItemView looks the views up and builds it. */
public final class HiddenStoreItemBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final ImageView ivDelete;
    public final ImageView ivOpen;
    public final ImageView ivStoreLogo;
    public final TextView tvTitle;

    /**
     * No null or type checks happen here; the caller must supply the correct views.
     */
    public HiddenStoreItemBinding(LinearLayout root, ConstraintLayout container, ImageView ivDelete, ImageView ivOpen,
            ImageView ivStoreLogo, TextView tvTitle) {
        this.root = root;
        this.container = container;
        this.ivDelete = ivDelete;
        this.ivOpen = ivOpen;
        this.ivStoreLogo = ivStoreLogo;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the header row's data binding (ItemHeaderBinding): the description text and the root
 * layout.
 */
public abstract class ItemHeaderBaseBinding extends ViewDataBinding {

    public final TextView description;
    public final ConstraintLayout root;

    public ItemHeaderBaseBinding(Object obj, View view, TextView description, ConstraintLayout root) {
        // No observable local fields, hence the 0 count.
        super(obj, view, 0);
        this.description = description;
        this.root = root;
    }
}

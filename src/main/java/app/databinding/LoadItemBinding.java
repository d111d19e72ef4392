/*
 * Wraps an inflated load_item row in a data-binding object that has no variables and no observed
 * fields, so it carries only its FrameLayout root. Both inflate overloads end in bind, and the
 * ViewDataBinding hooks do nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/** The views of load_item, the loading footer row of a paging list (LoadMoreAdapter). */
public final class LoadItemBinding extends ViewDataBinding {
    private LoadItemBinding(FrameLayout rootView) {
        // No DataBindingComponent is passed and the count of observable local fields is 0. That is
        // why onFieldChange below never has a field to react to and always returns false.
        super(null, rootView, 0);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return (FrameLayout) super.getRoot();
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
    public static LoadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.load_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadItemBinding bind(@NonNull View rootView) {
        return new LoadItemBinding((FrameLayout) rootView);
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ReasonChooserBinding extends ReasonBaseBinding {

    /**
     * Two views plus the root at slot 0 give the 3 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.reasonChooser, 1);
        sparseIntArray.put(R.id.tvReason, 2);
    }

    public ReasonChooserBinding(DataBindingComponent bindingComponent, View view) {
        Object[] os = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdIndex);
        // Slot 0 is the root; it is also handed to the parent as its root field.
        ConstraintLayout constraintLayout = (ConstraintLayout) os[0];
        RadioButton radioButton = (RadioButton) os[1];
        TextView textView = (TextView) os[2];
        super(bindingComponent, view, constraintLayout, radioButton, textView);
        // Clears the plain tag only; the keyed tag set next is separate and links the view to this
        // binding.
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}

/*
 * Inflates and binds the reason_chooser row. inflate builds the view and constructs this binding,
 * whose public constructor lets mapBindings gather the root and two keyed views into a three-slot
 * array. The private constructor passes slots 0 to 2 to the base, clears the root's tag and
 * registers the binding on the view. It then sets dirtyFlags to 1 and calls m(). b(), e() and g()
 * clear, test and reset that flag under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ReasonChooserBinding extends ReasonBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.reasonChooser, 1);
        sparseIntArray.put(R.id.tvReason, 2);
    }

    /** Inflates the reason_chooser layout into parent (attached when attachToParent). */
    public static ReasonChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false applies the parent's layout params without attaching. The view
        // is added by hand only when asked, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.reason_chooser, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The null DataBindingComponent is passed through to mapBindings and the base.
        return new ReasonChooserBinding(null, view);
    }

    public ReasonChooserBinding(DataBindingComponent bindingComponent, View view) {
        // 3 is the highest index in viewIdIndex, 2 for tvReason, plus the root slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdIndex));
    }

    private ReasonChooserBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (ConstraintLayout) os[0], (RadioButton) os[1], (TextView) os[2]);
        // Slot 0 is cast again locally only to clear its tag. It is the same view passed to the
        // base as root.
        ConstraintLayout constraintLayout = (ConstraintLayout) os[0];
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
        // There are no observed fields, so no field change marks this binding dirty.
        return false;
    }
}

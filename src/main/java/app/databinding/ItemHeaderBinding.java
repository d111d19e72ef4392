/*
 * Concrete data binding for an item header. mapBindings fills a seven-slot array with the root and
 * the six views keyed in viewIdIndex, and the base receives slots 6 and 0. Slots 1 to 5 are cast
 * into local variables. The constructor and g() set dirtyFlags to 1 under the object lock and then
 * call m(); b() clears the flag and e() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ItemHeaderBinding extends ItemHeaderBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // These indexes fix which slot each view lands in, so the casts in the private constructor
        // must agree with them, for example Guideline for slots 1 to 3.
        sparseIntArray.put(R.id.gLeft, 1);
        sparseIntArray.put(R.id.gRight, 2);
        sparseIntArray.put(R.id.horizontalGuideLine, 3);
        sparseIntArray.put(R.id.ivHeader, 4);
        sparseIntArray.put(R.id.header, 5);
        sparseIntArray.put(R.id.description, 6);
    }

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the largest index, 6 for description, plus the root slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdIndex));
    }

    private ItemHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (TextView) os[6], (ConstraintLayout) os[0]);
        // Each of these casts throws ClassCastException if the view with that id has another type,
        // even though the results stay in locals.
        Guideline guideline = (Guideline) os[1];
        Guideline guideline2 = (Guideline) os[2];
        TextView textView2 = (TextView) os[5];
        Guideline guideline3 = (Guideline) os[3];
        AppCompatImageView appCompatImageView = (AppCompatImageView) os[4];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never marks this binding dirty.
        return false;
    }
}

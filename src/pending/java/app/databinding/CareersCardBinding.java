/*
 * Binds a careers card layout to a view tree. A static table maps five view ids to slots, and the
 * public constructor has mapBindings fill a six-slot array from the view. The private constructor
 * passes three of those slots to the parent. The only state is dirtyFlags, guarded by the instance
 * lock: construction and g() set it to 1 and then call m(), b() clears it, and e() reports whether
 * it is nonzero. onFieldChange always returns false, so no field change marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CareersCardBinding extends DiscoverCareersBinding {

    /**
     * Slot index per view id; with indices up to 5, mapBindings needs 6 slots, slot 0 being the
     * root.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * Starts at -1, with all bits set, and the private constructor replaces it with 1 before
     * calling m().
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.cardBackground, 1);
        sparseIntArray.put(R.id.closeBtn, 2);
        sparseIntArray.put(R.id.careersBody, 3);
        sparseIntArray.put(R.id.careersTitle, 4);
        sparseIntArray.put(R.id.helperLine, 5);
    }

    public CareersCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdIndex));
    }

    private CareersCardBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Parent order is careersBody (slot 3), root (slot 0), careersTitle (slot 4); swapping the
        // two TextViews still compiles.
        super(bindingComponent, view, (TextView) os[3], (ConstraintLayout) os[0], (TextView) os[4]);
        ImageView imageView = (ImageView) os[1];
        ImageView imageView2 = (ImageView) os[2];
        Guideline guideline = (Guideline) os[5];
        // Clears the root layout's tag, then stores this binding on the view under
        // R.id.dataBinding.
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
            // After this reset, e() returns false until g() sets the flag again.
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
        // Sets the flag under the lock; m() is called only after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

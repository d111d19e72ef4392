/*
 * Concrete carousel binding. mapBindings gathers the root and the views keyed in viewIdIndex into
 * a three-slot array, and the private constructor hands slots 1 and 2 to the base. The constructor
 * then registers the binding on the view and marks it dirty. dirtyFlags is guarded by
 * synchronized(this): the constructor and g() set it to 1 and call m(), b() clears it, and e()
 * reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class CarouselBinding extends CarouselBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // Indexes start at 1 because slot 0 holds the root, so the array size 3 below is the
        // highest index plus one.
        sparseIntArray.put(R.id.carouselList, 1);
        sparseIntArray.put(R.id.layoutDots, 2);
    }

    public CarouselBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdIndex));
    }

    private CarouselBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (RecyclerView) os[1], (LinearLayout) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores this binding under R.id.dataBinding on the root view so it can be recovered from
        // the view later.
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
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}

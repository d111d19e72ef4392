/*
 * Data-binding variant of the onboarding screen. mapBindings fills an eight-slot array from the
 * root and the seven ids in viewIdIndex. The private constructor reorders slots 3, 1, 5, 6, 4 and
 * 2 into the base's tab layout, pager, back, got-it, next and skip parameters; the Barrier in slot
 * 7 is only cast. After the root tag is cleared and the binding is registered on the view, the
 * constructor and g() set dirtyFlags to 1 and call m(). b() clears the flag and e() reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding2 extends OnboardingBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // Slot numbers here differ from the base's parameter order, and the super call maps them
        // back. For example, btnNext is slot 4 but goes in as the third button argument.
        sparseIntArray.put(R.id.aboutViewPager, 1);
        sparseIntArray.put(R.id.ivSkip, 2);
        sparseIntArray.put(R.id.aboutTabLayout, 3);
        sparseIntArray.put(R.id.btnNext, 4);
        sparseIntArray.put(R.id.btnBack, 5);
        sparseIntArray.put(R.id.btnGotIt, 6);
        sparseIntArray.put(R.id.barrier, 7);
    }

    public OnboardingBinding2(DataBindingComponent bindingComponent, View view) {
        // 8 is the highest index, 7 for the barrier, plus the root slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdIndex));
    }

    private OnboardingBinding2(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (TabLayout) os[3], (ViewPager2) os[1], (AppCompatButton) os[5],
                (AppCompatButton) os[6], (AppCompatButton) os[4], (AppCompatImageView) os[2]);
        // Only cast, but the cast still throws ClassCastException if the view with the barrier id
        // is not a Barrier.
        Barrier barrier = (Barrier) os[7];
        ((ConstraintLayout) os[0]).setTag(null);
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
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }
}

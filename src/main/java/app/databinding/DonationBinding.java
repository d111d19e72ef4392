/*
 * Concrete donation binding. mapBindings fills an eight-slot array with the root plus the seven
 * views keyed in viewIdIndex, and the constructor passes slots 7, 0 and 6 to the base as button,
 * root and title. Slots 1 to 5 are mapped but not kept in fields. After registering itself on the
 * view, the constructor sets dirtyFlags to 1 under the object lock and calls m(). b(), e() and g()
 * clear, test and reset that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationBinding extends DonationBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.coverImage, 1);
        sparseIntArray.put(R.id.coverImageOverlay, 2);
        sparseIntArray.put(R.id.logos, 3);
        sparseIntArray.put(R.id.tgtgLogo, 4);
        sparseIntArray.put(R.id.heartLogo, 5);
        sparseIntArray.put(R.id.donationTitle, 6);
        sparseIntArray.put(R.id.donationBtn, 7);
    }

    public DonationBinding(DataBindingComponent bindingComponent, View view) {
        // 8 is the highest index in viewIdIndex, 7 for donationBtn, plus one for the root slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdIndex));
    }

    private DonationBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (Button) os[7], (ConstraintLayout) os[0], (TextView) os[6]);
        // root is the base field just set from slot 0, so this clears the tag on the layout's root
        // view.
        root.setTag(null);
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
            // Any nonzero value counts as pending, including the initial -1, which the constructor
            // overwrites with 1.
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

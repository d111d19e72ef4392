/*
 * Builds the browse filter binding from browse_filter_view using the data binding library's id
 * map. Five view ids are mapped to array slots; inflate gathers the views into an array with
 * mapBindings, and the constructor casts each slot to its type for FilterBaseBinding. b() and g()
 * have empty bodies, and e() and onFieldChange return false, so observed field changes never
 * request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.google.android.material.tabs.TabLayout;

/** The Browse tab's binding over browse_filter_view (no bound variables). */
public class FilterBinding extends FilterBaseBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The values are array indexes, not counts. mapBindings stores each view whose id is a key
        // at the slot given here, and the constructor reads slots 1 to 5.
        VIEWS_WITH_IDS.put(R.id.viewPager, 1);
        VIEWS_WITH_IDS.put(R.id.container, 2);
        VIEWS_WITH_IDS.put(R.id.filterList, 3);
        VIEWS_WITH_IDS.put(R.id.locationView, 4);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 5);
    }

    private FilterBinding(View root, Object[] bindings) {
        super(null, root, (ViewPager) bindings[1], (RelativeLayout) bindings[2], (FilterListView) bindings[3],
                (DiscoverLocationView) bindings[4], (TabLayout) bindings[5]);
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browse_filter_view, parent, attachToParent);
        if (attachToParent) {
            // When attached, LayoutInflater.inflate returns the parent rather than the new view,
            // so the inflated root is recovered as the parent's last child. parent must be
            // non-null in that case.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // 6 is the array length, one more than the highest slot used, which is 5.
        return new FilterBinding(root, mapBindings(null, root, 6, null, VIEWS_WITH_IDS));
    }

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
}

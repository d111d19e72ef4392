/*
 * Abstract data-binding base for the filter screen. It holds the ViewPager, container, filter
 * list, location view and tab layout that a subclass passes to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.google.android.material.tabs.TabLayout;

public abstract class FilterBaseBinding extends ViewDataBinding {

    /**
     * A blank final, assigned once in the static block below.
     */
    public static final int layoutId;

    public final ViewPager viewPager;
    public final RelativeLayout container;
    public final FilterListView filterList;
    public final DiscoverLocationView locationView;
    public final TabLayout tabLayout;

    static {
        layoutId = 0;
    }

    public FilterBaseBinding(Object obj, View view, ViewPager viewPager, RelativeLayout relativeLayout, FilterListView filterListView, DiscoverLocationView discoverLocationView, TabLayout tabLayout) {
        // The 0 means no local observable fields. The five views are stored as given, without null
        // checks.
        super(obj, view, 0);
        this.viewPager = viewPager;
        this.container = relativeLayout;
        this.filterList = filterListView;
        this.locationView = discoverLocationView;
        this.tabLayout = tabLayout;
    }
}

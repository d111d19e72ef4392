/*
 * Hosts the list and map pages in a ViewPager whose tabs carry custom views, which
 * BrowseTabsAdapter restyles as the selection moves. The page index flows one way into
 * BrowseViewModel.currentPage: from the saved state or the arguments at creation, then from each
 * page change. The binding exists only between onCreateView and onDestroyView, so code that may
 * run outside that window reaches it through a null check. Items reload through refreshItems, once
 * per created view and again when handleRefreshIntent sees a matching extra.
 */
package app.fragments

import com.app.tgtg.activities.main.MainActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.databinding.FilterBaseBinding
import app.databinding.FilterBinding
import browse.BrowseTabsAdapter
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.google.android.material.tabs.TabLayout
import app.db.dao.StartupState
import com.app.tgtg.activities.filter.FilterActivity

/**
 * The Browse tab: the location bar, the filter bar and a two-page pager (list, map) with custom tab
 * views. It opens on the page given as [STARTPAGE].
 */
class BrowseFragment : HiltFragment() {

    /**
     * Nullable so onDestroyView can drop the views; onViewCreated reads it with !! because it
     * always runs after onCreateView has set it.
     */
    var binding: FilterBaseBinding? = null
    lateinit var viewPagerAdapter: BrowseTabsAdapter
    val viewModel: BrowseViewModel by viewModels()

    /** The home screen this tab sits in. */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilterBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        viewPagerAdapter = BrowseTabsAdapter(childFragmentManager, requireActivity())
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Custom views go on only after setupWithViewPager, which builds one tab per adapter page;
        // getTabAt gives null past the last tab.
        for (position in 0 until viewPagerAdapter.count) {
            binding.tabLayout.getTabAt(position)?.customView = viewPagerAdapter.createTabView(position)
        }
        // Only the custom tab views change style; reselecting a tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let { viewPagerAdapter.setSelectedTabStyle(it, tab.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { viewPagerAdapter.setUnselectedTabStyle(it, tab.position) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.currentPage = position
            }
        })
        // A saved page beats the argument, and 0 is used when neither is present; e.g. a fragment
        // created with argument 0 that was on the map page (1) when its state was saved reopens on
        // 1.
        val startPage = savedInstanceState?.getInt(STARTPAGE) ?: arguments?.getInt(STARTPAGE, 0) ?: 0
        binding.viewPager.currentItem = startPage
        viewModel.currentPage = startPage
        binding.locationView.onChangeLocation = { mainActivity.mainNavigator().openLocationPicker() }
        // The filter screen's result (654) reaches MainActivity, which lists again.
        binding.filterList.setOnClickListener {
            mainActivity.startActivityForResult(Intent(mainActivity, FilterActivity::class.java), 654)
        }
        // A new list (another place or filter) shows the filter in force on the bar.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == true) binding.filterList.showFilter(StartupState.currentFilter)
        }
        refreshItems()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the view is already gone, no page is saved and the next creation falls back to the
        // argument.
        binding?.let { outState.putInt(STARTPAGE, it.viewPager.currentItem) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refreshItems and onSaveInstanceState still run but skip the views.
        binding = null
    }

    /** Reloads the items for the current location and filter. */
    fun refreshItems() {
        // The location bar refreshes only while the view exists; the view model reloads either
        // way.
        binding?.locationView?.refreshLocation()
        viewModel.reload()
    }

    /** A returning screen reported changed favourites or asked for a refresh. */
    fun handleRefreshIntent(intent: Intent) {
        // Either extra is enough: a true "refresh" flag, or "favorite_changed" being present
        // whatever its value.
        if (intent.getBooleanExtra("refresh", false) || intent.hasExtra("favorite_changed")) {
            refreshItems()
        }
    }

    companion object {
        const val STARTPAGE = "STARTPAGE"

        @JvmStatic
        fun newInstance(startPage: Int): BrowseFragment = BrowseFragment().apply {
            // The start page is kept in the arguments, so it is there again when the system
            // re-creates the fragment.
            arguments = Bundle().apply { putInt(STARTPAGE, startPage) }
        }
    }
}

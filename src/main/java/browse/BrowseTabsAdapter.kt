/*
 * Supplies the two pages of a browse pager, titled from browse_tab_list and browse_tab_map, and
 * builds the custom tab views shown above them. Position 0 is the left tab and any other position
 * is the right tab. The selected style uses white text on a side-specific background; the
 * unselected style uses dark green text with no background. Both style methods change the given
 * tab view in place and return that same view.
 */
package browse

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import errors.GenericErrorFragment as BrowseListFragment
import browsemap.BrowseMapOverlayFragment as BrowseMapFragment
import com.app.tgtg.R

class BrowseTabsAdapter(
    fm: FragmentManager,
    private val activity: Activity,
) : FragmentPagerAdapter(fm) {
    /**
     * Created once per adapter, so getItem returns the same instances on every call.
     */
    private var fragments: List<Fragment> = listOf(
        BrowseListFragment(),
        BrowseMapFragment(),
    )

    /**
     * Fixed at 2 to match the fragments list, so getItem throws for any position outside 0..1.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Any position other than 0 gets the map title, including out-of-range positions.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            activity.getString(R.string.browse_tab_list)
        } else {
            activity.getString(R.string.browse_tab_map)
        }
    }

    /**
     * The left tab starts in the selected style and the right tab in the unselected style. Layouts
     * are inflated without a parent, so the caller must attach the returned view.
     */
    fun createTabView(position: Int): View {
        val tabView: View
        if (position == 0) {
            tabView = LayoutInflater.from(activity).inflate(
                R.layout.browse_viewpager_left_tab,
                null,
            )
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.text = getPageTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
        } else {
            tabView = LayoutInflater.from(activity).inflate(
                R.layout.browse_viewpager_right_tab,
                null,
            )
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.text = getPageTitle(position)
            tabTitle.background = null
        }

        return tabView
    }

    /**
     * Position 0 gets the left selected drawable and every other position the right one; the title
     * text is reset each time.
     */
    fun setSelectedTabStyle(tabView: View, position: Int): View {
        if (position == 0) {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.text = getPageTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
        } else {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.text = getPageTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
        }
        return tabView
    }

    /**
     * Both branches are identical: dark green text and no background on either side.
     */
    fun setUnselectedTabStyle(tabView: View, position: Int): View {
        if (position == 0) {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.text = getPageTitle(position)
            tabTitle.background = null
        } else {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.text = getPageTitle(position)
            tabTitle.background = null
        }
        return tabView
    }
}

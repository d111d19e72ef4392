package browse

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.c0
import androidx.fragment.app.h0_2
import browse.list.BrowseListFragment
import browse.map.BrowseMapFragment
import com.app.tgtg.R

/**
 * Exactly two tabs: position 0 is the list and position 1 is the map.
 */
class BrowseTabsAdapter(
    fm: c0,
    private val activity: Activity,
) : h0_2(fm) {
    /**
     * Created once per adapter, so k returns the same instances on every call.
     */
    private var fragments: List<Fragment> = listOf(
        BrowseListFragment(),
        BrowseMapFragment(),
    )

    /**
     * Fixed at 2, and must stay equal to the size of fragments.
     */
    override fun c(): Int = 2

    override fun k(position: Int): Fragment = fragments[position]

    /**
     * Any position other than 0 gets the map title.
     */
    override fun d(position: Int): CharSequence {
        return if (position == 0) {
            activity.getString(R.string.browse_tab_list)
        } else {
            activity.getString(R.string.browse_tab_map)
        }
    }

    /**
     * Position 0 starts styled as selected and any other position as unselected. Every non-zero
     * position uses the right-tab layout.
     */
    fun createTabView(position: Int): View {
        val tabView: View
        if (position == 0) {
            // With a null parent, the root's layout_ attributes are not applied.
            tabView = LayoutInflater.from(activity).inflate(
                R.layout.browse_viewpager_left_tab,
                null,
            )
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, android.R.color.white))
            tabTitle.text = d(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
        } else {
            tabView = LayoutInflater.from(activity).inflate(
                R.layout.browse_viewpager_right_tab,
                null,
            )
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, R.color.brand_green_dark))
            tabTitle.text = d(position)
            tabTitle.background = null
        }

        return tabView
    }

    /**
     * Selected tabs get white text and the background drawable for their side.
     */
    fun setSelectedTabStyle(tabView: View, position: Int): View {
        if (position == 0) {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, android.R.color.white))
            tabTitle.text = d(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
        } else {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, android.R.color.white))
            tabTitle.text = d(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
        }
        return tabView
    }

    /**
     * Both positions get the same unselected look; position only picks the title.
     */
    fun setUnselectedTabStyle(tabView: View, position: Int): View {
        if (position == 0) {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, R.color.brand_green_dark))
            tabTitle.text = d(position)
            tabTitle.background = null
        } else {
            val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(g0.a_2.b(activity, R.color.brand_green_dark))
            tabTitle.text = d(position)
            tabTitle.background = null
        }
        return tabView
    }
}

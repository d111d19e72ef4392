/*
 * Feeds a ViewPager2 from the public fragments list: the page count is the list size, and page n
 * shows the list's nth fragment.
 */
package manufacturer.about

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}

package maplist

import android.view.View
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * The Browse tab's map page with the item list over it: while the list is hidden, the location
 * bar (R.id.locationLayout) slides up out of the way.
 */
class MapListFragment : Fragment() {

    /** The hidden state the location bar was last moved for; null before the first. */
    @JvmField
    var lastHidden: Boolean? = null

    /** How far the location bar slides: its own height, in px (0 before layout). */
    val slideDistance: Float
        get() = findView<View>(R.id.locationLayout)?.height?.toFloat() ?: 0f

    /** The view with [id] in this page's layout; null without a view. */
    fun <T : View> findView(id: Int): T? = view?.findViewById(id)
}

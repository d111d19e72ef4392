package filterlist

import android.view.View
import androidx.fragment.app.Fragment
import app.checkout.address.ProgressController
import liststate.ListViewState

/**
 * The Browse tab's filtered item list page: [listView] is its list, [viewState] what it shows, and
 * [loadingPopup] the spinner laid over the list while items load.
 */
class FilterListFragment : Fragment() {

    /** What the list shows; null until the first result. */
    @JvmField
    var viewState: ListViewState? = null

    /** The list the loading popup is anchored to; set when the view is created. */
    lateinit var listView: View

    /** Made on first use, from this fragment's context. */
    val loadingPopup: ProgressController by lazy { ProgressController(requireContext()) }
}

package browsemap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BrowseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import model.CallResult
import map.MapFragment

/**
 * The Browse tab's map page: the item list (R.id.itemList) over the map area. A tap above the list
 * fades it out (MainActivity.dispatchTouchEvent); raising [BrowseViewModel.resetFlag] brings it
 * back. The map itself is map.MapFragment, in R.id.mapContainer under the list.
 */
class BrowseMapOverlayFragment : Fragment() {

    /** The button laid over the map; hidden when the user touches the page. None without a map. */
    var overlay: ExtendedFloatingActionButton? = null

    /** Whether the location permission was denied for this page's load. */
    var locationDenied = false

    /** The result of the last load, null while none finished. */
    var callResult: CallResult? = null

    /** Set while a reset of the list is due; the next release clears it instead of hiding the list. */
    var pendingReset = false

    val viewModel: BrowseViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browse_map_overlay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemList = view.findViewById<RecyclerView>(R.id.itemList)
        itemList.layoutManager = LinearLayoutManager(requireContext())
        if (childFragmentManager.findFragmentById(R.id.mapContainer) == null) {
            childFragmentManager.beginTransaction().replace(R.id.mapContainer, MapFragment()).commit()
        }
        viewModel.resetFlag.observe(viewLifecycleOwner) { reset ->
            if (reset == true) {
                itemList.animate().cancel()
                itemList.alpha = 1f
                itemList.visibility = View.VISIBLE
                viewModel.resetFlag.value = false
            }
        }
    }

    /** Loads the page again: the Browse tab refreshes its items. */
    fun reload() {
        callResult = null
        (parentFragment as? BrowseFragment)?.refreshItems()
    }

    fun onItemListHideStarted() {
        view?.findViewById<RecyclerView>(R.id.itemList)?.stopScroll()
    }

    fun onItemListHidden() {
        val itemList = view?.findViewById<RecyclerView>(R.id.itemList) ?: return
        itemList.visibility = View.GONE
        itemList.alpha = 1f
    }
}

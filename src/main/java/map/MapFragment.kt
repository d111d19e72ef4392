package map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.fragments.BrowseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.checkout.address.ProgressController
import app.db.dao.StartupState
import app.listeners2.ObserverDispatcher
import app.map.MapViewWrapper
import app.map.api.LatLngPoint
import app.map.api.MapApi
import app.map.search.MapBounds
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.CallResult
import kotlin.coroutines.CoroutineContext

/**
 * The Browse tab's map page: items around the user (or inside [searchBounds]) that the filter in
 * force lets through, as on Browse's list, are loaded page by page (400 a page) and drawn as
 * markers. Pages arrive on [pageResults], observed by ObserverDispatcher kind 4; the location
 * button is ClickDispatcher kind 2.
 */
class MapFragment : Fragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /** The Browse tab, whose view model this page shares (the map page lies between them). */
    private val browseFragment: Fragment
        get() = generateSequence(requireParentFragment()) { it.parentFragment }.first { it is BrowseFragment }

    val viewModel: BrowseViewModel by viewModels(
        ownerProducer = { browseFragment },
        factoryProducer = { browseFragment.defaultViewModelProviderFactory },
    )

    /** The user's location, null while unknown. */
    var userLocation: LatLngPoint? = null

    /** The area the user searches in; when set it wins over [userLocation]. */
    var searchBounds: MapBounds? = null

    /** The map, once it is ready. */
    lateinit var mapAdapter: MapApi

    /** 1 while the page shows the map (the progress popup appears only then). */
    var viewMode = 1

    /** The view the progress popup is shown over. */
    var mapView: View? = null

    val progressController: ProgressController by lazy { ProgressController(requireContext()) }

    /** Every item received since the last reset, across pages. */
    val items = ArrayList<Item>()

    var page = 0
    var isFirstLoad = true
    var shouldResetMap = false

    /** The state last shown. */
    var mapState: CallResult<MapStatus> = CallResult.Idle
        private set

    val clusterManagerAdapter: ItemClusterManager by lazy {
        ItemClusterManager(requireContext()) { if (::mapAdapter.isInitialized) mapAdapter else null }
    }

    val clusterRenderer: ItemClusterManager get() = clusterManagerAdapter

    /** One page of items per load. */
    val pageResults = MutableLiveData<ArrayList<Item>>()

    private var mapViewWrapper: MapViewWrapper? = null
    private var pageJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val wrapper = MapViewWrapper(inflater.context)
        wrapper.onCreateView(savedInstanceState)
        root.addView(wrapper.mapView)
        mapViewWrapper = wrapper
        mapView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageResults.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        mapViewWrapper?.getMapAsync2 { map ->
            mapAdapter = map
            showLocation()
            loadPage(page)
        }
        // Browse lists again (another place or filter): the map starts over around the saved location.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == true && ::mapAdapter.isInitialized) {
                resetMap()
                showLocation()
                loadPage(page)
            }
        }
    }

    /** The saved location becomes [userLocation] and the camera goes there; none is kept while it is 0, 0. */
    private fun showLocation() {
        val location = viewModel.itemRepository.locationManager.fetchLocation()
        if (location.latitude == 0.0 && location.longitude == 0.0) return
        val point = LatLngPoint(location.latitude, location.longitude)
        userLocation = point
        moveCamera(point)
    }

    override fun onStart() {
        super.onStart()
        mapViewWrapper?.onStartView()
    }

    override fun onResume() {
        super.onResume()
        mapViewWrapper?.onResumeView()
    }

    override fun onPause() {
        mapViewWrapper?.onPauseView()
        super.onPause()
    }

    override fun onStop() {
        mapViewWrapper?.onStopView()
        super.onStop()
    }

    override fun onDestroyView() {
        mapViewWrapper?.onDestroyView()
        mapViewWrapper = null
        mapView = null
        super.onDestroyView()
    }

    fun setState(state: CallResult<MapStatus>) {
        mapState = state
    }

    fun moveCamera(point: LatLngPoint) {
        if (::mapAdapter.isInitialized) {
            mapAdapter.animateTo(point, null, {}, {})
        }
    }

    /** Shows [list] on the map, replacing the markers drawn before. */
    fun showItems(list: List<Item>) {
        clusterRenderer.clearMarkers()
        clusterManagerAdapter.addItems(list)
        clusterManagerAdapter.cluster()
    }

    /** Starts over: no items, page 0, markers cleared. */
    fun resetMap() {
        shouldResetMap = false
        items.clear()
        page = 0
        isFirstLoad = true
        clusterRenderer.clearMarkers()
    }

    /**
     * Loads page [number] around the centre of [searchBounds], or else around [userLocation], under
     * the filter in force.
     */
    fun loadPage(number: Int) {
        val bounds = searchBounds
        val origin = if (bounds != null) {
            LatLngInfo(
                (bounds.southWest.latitude + bounds.northEast.latitude) / 2,
                (bounds.southWest.longitude + bounds.northEast.longitude) / 2,
            )
        } else {
            val location = userLocation ?: return
            LatLngInfo(location.latitude, location.longitude)
        }
        viewModel.isLoading.value = true
        pageJob?.cancel()
        pageJob = launch {
            try {
                val response = viewModel.itemRepository.listItems(
                    ListItemRequest.Builder()
                        .setLocation(origin)
                        .setRadius(viewModel.itemRepository.getSearchRadius())
                        .setPage(number)
                        .setPageSize(400)
                        .setFilter(StartupState.currentFilter)
                        .build(),
                )
                pageResults.value = ArrayList(response.items)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("MapFragment", "Could not load map items, page $number", e)
                viewModel.isLoading.value = false
            }
        }
    }
}

package com.app.tgtg.activities.main.fragments.browse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import common.Resource
import app.db.dao.LocationManager
import items.ItemViewData
import app.discover2.ItemRepository
import model.CallResult
import androidx.lifecycle.viewModelScope
import app.db.dao.StartupState
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BrowseViewModel(
    val itemRepository: ItemRepository,
) : ViewModel() {

    private var isPaging = false
    /**
     * Zero means never fetched, and shouldRefresh treats that as due.
     */
    var lastFetchTimeMillis: Long = 0
    var currentPage = 0
    var filterState: LocationManager? = null

    /** LiveData */
    val itemsLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }
    val favoritesLiveData by lazy { MutableLiveData<List<ItemViewData?>>() }
    val isLoading = MutableLiveData<Boolean?>().apply {
        value = false
    }
    val isRefreshing = MutableLiveData<Boolean?>().apply {
        value = false
    }
    val itemsResult = MutableLiveData<Resource<CallResult?>>()
    val errorResult = MutableLiveData<Resource<Throwable?>>()
    val pagingResult = MutableLiveData<Resource<Boolean?>>()
    val refreshResult = MutableLiveData<Resource<Boolean?>>()

    val isEmptyState = MutableLiveData<Boolean?>().apply {
        value = false
    }

    /** Raised to bring the map page's item list back after it was hidden. */
    val resetFlag = MutableLiveData<Boolean>()

    private var lastLatLng: LatLngInfo? = null
    private var loadJob: Job? = null
    private var hasLoaded = false
    /**
     * In milliseconds. shouldRefresh compares against double this value.
     */
    private val refreshIntervalMs = 1 * 60 * 1000 // 1 minute

    /**
     * Refreshes when nothing has been fetched yet (0), or when twice refreshIntervalMs has passed
     * since lastFetchTimeMillis: 2 × 60,000 = 120,000 ms.
     */
    fun shouldRefresh(): Boolean {
        return lastFetchTimeMillis == 0L ||
                System.currentTimeMillis() - lastFetchTimeMillis >= refreshIntervalMs * 2
    }

    /**
     * Lists the items around the saved location, within the search radius and the filter in force:
     * the list goes to [itemsLiveData] and [itemsResult] carries null, or [itemsResult] carries what
     * to show instead (no location, nothing here, nothing for the filter, an error).
     */
    fun loadItems() {
        loadJob?.cancel()
        val origin = itemRepository.locationManager.fetchLocation()
        if (origin.latitude == 0.0 && origin.longitude == 0.0) {
            itemsLiveData.value.value = emptyList<Item>()
            itemsResult.value = Resource(CallResult.NoLocationSelected)
            isRefreshing.value = false
            return
        }
        val filter = StartupState.currentFilter
        val request = ListItemRequest.Builder()
            .setUserId(itemRepository.userSession.currentUser().userId)
            .setLocation(origin)
            .setRadius(itemRepository.getSearchRadius())
            .setPage(1)
            .setPageSize(PAGE_SIZE)
            .setFilter(filter)
            .build()
        isLoading.value = true
        loadJob = viewModelScope.launch {
            try {
                val items = itemRepository.listItems(request).items
                lastFetchTimeMillis = System.currentTimeMillis()
                lastLatLng = origin
                hasLoaded = true
                itemsLiveData.value.value = items
                itemsResult.value = Resource(
                    when {
                        items.isNotEmpty() -> null
                        filter != StartupState.defaultFilter -> CallResult.NoResultsWithFilter { clearFilter() }
                        else -> CallResult.NotLiveHere
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorResult.value = Resource(e)
                itemsResult.value = Resource(if (e is UnknownHostException) CallResult.NetworkError else CallResult.GenericError)
            } finally {
                if (loadJob === coroutineContext[Job]) {
                    isLoading.value = false
                    isRefreshing.value = false
                }
            }
        }
    }

    /** Lists again from scratch (another place or filter): the map and the filter bar follow [isRefreshing]. */
    fun reload() {
        lastFetchTimeMillis = 0
        isRefreshing.value = true
        loadItems()
    }

    /** Puts the default filter back in force and lists again, as after the filter screen. */
    fun clearFilter() {
        StartupState.setFilter(StartupState.defaultFilter)
        reload()
    }

    companion object {
        const val PAGE_SIZE = 50
    }

}

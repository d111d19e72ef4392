package com.app.tgtg.activities.main.fragments.browse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import common.Resource
import app.db.dao.LocationManager
import items.ItemViewData
import app.discover2.ItemRepository
import model.CallResult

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

}

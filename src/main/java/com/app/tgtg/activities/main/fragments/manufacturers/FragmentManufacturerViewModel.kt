/*
 * Pages manufacturer items for a list screen. nextPage hands out page numbers and marks the end
 * once past the threshold. fetchListItems checks the paging state and the location, shows a
 * loading footer, then requests items in a coroutine and posts them as ItemViewData or as a
 * CallResult error. isFetching is cleared on each early return and when the coroutine ends;
 * isLoading is only cleared when the coroutine ends.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import common.Resource
import app.db.dao.UserSession
import items.ItemViewData
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import logging.AppLogger
import app.itemlist.ItemListAdapter
import app.discover2.ItemRepository
import app.discover2.UserRepository
import model.CallResult

class FragmentManufacturerViewModel(
    private val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    private val userSession: UserSession,
) : ViewModel() {

    /** Paging */
    val firstPage = 1
    /**
     * Observers get the list of the last successful load; cachedItems reads it back.
     */
    val itemsResult = MutableLiveData<Resource<List<ItemViewData>>?>()
    val isLoading = MutableLiveData<Boolean?>().apply {
        value = false
    }
    val selectedItem = MutableLiveData<Resource<Item>?>()
    val errorEvent = MutableLiveData<Resource<CallResult>>()
    val toolbarTitle = MutableLiveData<String?>()
    /**
     * The next page number nextPage will hand out, starting at 0.
     */
    var currentPage = 0
    val pageSize = 50
    /**
     * Pages above this value end paging, so maxPage is 11.
     */
    private val pageThreshold = 10

    /** Reaching this page ends paging (ManufacturerFragment.pagingState). */
    val maxPage: Int
        get() = pageThreshold + 1
    var isLastPage = false
    var isFetching = false

    /**
     * Returns currentPage and then advances it by one. Returning any page above pageThreshold (11
     * or more) also sets isLastPage. Starting from 0, the twelfth call returns 11 and sets it.
     */
    fun nextPage(): Int {
        val page = currentPage
        if (page > pageThreshold) {
            isLastPage = true
        }
        currentPage = page + 1
        return page
    }

    /** The items of the last load, empty before one finished. */
    fun cachedItems(): List<ItemViewData> = itemsResult.value?.content ?: emptyList()

    fun fetchListItems(
        displayLocation: LatLngInfo?,
        searchRadius: Int,
        pagingManufacturerAdapter: ItemListAdapter,
    ) {
        AppLogger.log("fetchListItems() currentPage = $currentPage,   pageStart = $firstPage,    isLastPage = $isLastPage")

        // The end of paging only blocks a fetch past the first page: with currentPage at 0 or 1, a
        // set isLastPage does not stop it.
        if (currentPage > firstPage && isLastPage) {
            // no more pages available
            isFetching = false
            return
        }

        AppLogger.log("fetchListItems() 2")
        // (0.0, 0.0) counts as no location, the same as null, and errorEvent gets NoLocation with
        // an empty action.
        if (displayLocation == null || displayLocation == LatLngInfo(0.0, 0.0)) {
            // no location info
            errorEvent.postValue(Resource(CallResult.NoLocation {}))
            isFetching = false
            return
        }

        AppLogger.log("fetchListItems() 3")
        // The footer is added before the coroutine starts, so it shows while the request runs.
        pagingManufacturerAdapter.addLoadingFooter()
        viewModelScope.launch {
            try {
                val manufacturerItemsRequest = ManufacturerItemsRequest(
                    userSession.currentUser().userId,
                    userSession.currentUser().countryIso,
                    pageSize,
                    searchRadius
                )
                val response = itemRepository.loadManufacturerItems(manufacturerItemsRequest)
                val manufacturerItems = response.manufacturerItems

                // A full page (50 or more items) while currentPage is still at most 10 means more
                // may follow. For example, 50 items at currentPage 4 leave isLastPage false, while
                // 30 items set it true.
                val hasNextPage =
                    manufacturerItems?.size!! >= pageSize && currentPage <= pageThreshold
                isLastPage = hasNextPage.not()

                // Each manufacturer item is copied field by field into an Item so it can be
                // wrapped in ItemViewData below.
                val items = manufacturerItems.map { item ->
                    Item(
                        displayName = item.displayName,
                        distance = item.distance,
                        information = item.itemInformation,
                        itemsAvailable = item.itemsAvailable,
                        newItem = item.newItem,
                        pickupLocation = item.pickupLocation,
                        purchaseEnd = item.purchaseEnd,
                        soldOutAt = item.soldOutAt,
                        store = item.storeInformation,
                        favorite = item.favorite,
                        sharingUrl = item.sharingUrl,
                        userPurchaseLimit = item.userPurchaseLimit,
                        nextSalesWindowPurchaseStart = item.nextSalesWindowPurchaseStart
                    )
                }
                val itemViewData = items.map {
                    // Tapping a row posts that Item to selectedItem.
                    ItemViewData(it) { item ->
                        selectedItem.postValue(Resource(item))
                    }
                }
                itemsResult.postValue(Resource(itemViewData))
            } catch (throwable: Exception) {
                // UnknownHostException maps to NetworkError and any other exception to
                // GenericError.
                errorEvent.postValue(
                    Resource(
                        when (throwable) {
                            is UnknownHostException -> CallResult.NetworkError
                            else -> CallResult.GenericError
                        }
                    )
                )
            } finally {
                // This runs after both success and failure, so isFetching and isLoading reset
                // whatever the outcome of the request.
                isFetching = false
                isLoading.postValue(false)
            }
        }
    }
}

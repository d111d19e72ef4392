package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item
import common.Resource
import items.ItemViewData
import app.discover2.ItemRepository
import model.CallResult
import androidx.lifecycle.viewModelScope
import app.favoriteitems.FetchExceptionHandler
import app.favoriteitems.fetchListItems
import kotlinx.coroutines.launch

class FragmentFavoritesViewModel(
    val itemRepository: ItemRepository,
) : ViewModel() {

    val itemsResult = MutableLiveData<Resource<List<ItemViewData>>?>()
    val isLoading = MutableLiveData<Boolean?>().apply {
        value = false
    }
    val selectedItem = MutableLiveData<Resource<Item>?>()
    val navigationEvent = MutableLiveData<Resource<CallResult>?>()
    var currentPage = 0
    val isRefreshing = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()
    var reachedPageLimit = false
    val pageSize = 50
    val prefetchThreshold = 10
    var isLastPage = false
    /** True while a page of favourites is being fetched. */
    var fetchInProgress = false

    /**
     * Returns the page to request, then advances currentPage. Calls returning 0–10 leave
     * reachedPageLimit alone; the call returning 11 sets it.
     * The page returned is fetched (fetchListItems) and arrives on itemsResult.
     */
    fun nextPage(): Int {
        val page = currentPage
        if (page > prefetchThreshold) {
            reachedPageLimit = true
        }
        currentPage = page + 1
        fetchInProgress = true
        isLoading.value = true
        viewModelScope.launch(FetchExceptionHandler(this)) { fetchListItems(this@FragmentFavoritesViewModel, page) }
        return page
    }

    /** The favourites of the last load, empty before one finished. */
    fun cachedFavourites(): List<ItemViewData> = itemsResult.value?.content ?: emptyList()

}

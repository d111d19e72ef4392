/*
 * Holds the state of the bucket browsing screen. BrowseBucketActivity sets fillerType, loads a
 * page of pageSize items through itemRepository, and writes the result and the flags into these
 * public LiveData fields, which it also observes.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.discover2.ItemRepository
import tracking.EventTracker

class BrowseBucketViewModel(
    val itemRepository: ItemRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var fillerType: String? = null

    val source = EventTracker

    val bucketLiveData = MutableLiveData<DiscoverBucket>()
    val bucket: MutableLiveData<DiscoverBucket> = bucketLiveData

    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingLiveData

    val contentVisibleLiveData = MutableLiveData<Boolean>()
    val contentVisible: MutableLiveData<Boolean> = contentVisibleLiveData

    val refreshingLiveData = MutableLiveData<Boolean>()
    val refreshing: MutableLiveData<Boolean> = refreshingLiveData

    /**
     * Number of items asked for in one getBucket call.
     */
    val pageSize = 50
}

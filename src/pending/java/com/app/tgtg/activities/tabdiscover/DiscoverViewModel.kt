package com.app.tgtg.activities.tabdiscover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.db.dao.UserSession as DiscoverRepository
import errors.LocationException
import events.Event
import feed.DiscoverElement
import feed.DiscoverResponse
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import reporting.CrashReporter
import app.discover2.ItemRepository
import app.discover2.UserRepository
import retrofit2.HttpException
import app.settings.AppSettings2
import states.ViewState
import favourites.FavouriteSync
import tracking.EventTracker
import utils.logException

/**
 * Feeds the Discover screen. All outcomes reach the screen through the LiveData fields below, with
 * no return values.
 */
class DiscoverViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val discoverRepository: DiscoverRepository
) : ViewModel() {

    val source = EventTracker

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingLiveData

    private val contentVisibleLiveData = MutableLiveData<Boolean>()
    val contentVisible: MutableLiveData<Boolean> = contentVisibleLiveData

    private val refreshingLiveData = MutableLiveData<Boolean>()
    val refreshing: MutableLiveData<Boolean> = refreshingLiveData

    private val noLocationLiveData = MutableLiveData<Boolean>()
    val noLocation: MutableLiveData<Boolean> = noLocationLiveData

    private val viewStateLiveData = MutableLiveData<ViewState>()
    val viewState: MutableLiveData<ViewState> = viewStateLiveData

    private val unauthorizedLiveData = MutableLiveData<Unit>()
    val unauthorized: MutableLiveData<Unit> = unauthorizedLiveData

    private val reloadEventLiveData = MutableLiveData<Unit>()
    val reloadEvent: MutableLiveData<Unit> = reloadEventLiveData

    private val bucketsLiveData = MutableLiveData<Event<List<DiscoverElement>>>()
    val buckets: MutableLiveData<Event<List<DiscoverElement>>> = bucketsLiveData

    private val bucketLiveData = MutableLiveData<DiscoverBucket>()
    val bucket: MutableLiveData<DiscoverBucket> = bucketLiveData

    private val scrollToTopLiveData = MutableLiveData<Boolean>()
    val scrollToTop: MutableLiveData<Boolean> = scrollToTopLiveData

    private var response: DiscoverResponse? = null

    private var favoritesBucket: DiscoverBucket? = null

    fun loadBuckets(
        refreshing: Boolean,
        syncOptions: FavouriteSync
    ) {
        // The location is compared against fixed strings, so the text must match exactly.
        val selectedLocation = AppSettings2.getSelectedLocation()
        // "Your location" only blocks loading when location services are off. A named place always
        // loads.
        val selectedLocationIsLocal =
            selectedLocation == "Your location" && !userRepository.locationManager.isLocationEnabled()
        val noSelectedLocation = selectedLocation == "No selected location"

        if (selectedLocationIsLocal || noSelectedLocation) {
            contentVisibleLiveData.value = false
            noLocationLiveData.value = true

            // Reaching here with any value other than "No selected location" means the device
            // location is off, so the screen says the location is unavailable rather than asking
            // the user to pick one.
            val place = AppSettings2.getSelectedLocation()
            if (place != "No selected location") {
                viewStateLiveData.value = ViewState.LocationUnavailable
            } else {
                viewStateLiveData.value = ViewState.NoLocationSelected
            }
            return
        }

        noLocationLiveData.value = false
        contentVisibleLiveData.value = true

        // Each call starts its own coroutine and earlier ones keep running. Overlapping loads
        // write `response` in whatever order they finish.
        viewModelScope.launch {
            try {
                val items = itemRepository.getDiscoverFeed(refreshing, syncOptions)
                if (items != null) {
                    response = items
                    // If the feed holds more than one FAVORITES bucket, the last one wins.
                    items.elements.forEach {
                        if (it is DiscoverBucket && it.displayType == "FAVORITES") {
                            favoritesBucket = it
                        }
                    }
                    bucketsLiveData.value = Event(items.elements)
                    contentVisibleLiveData.value = false
                } else {
                    // A null feed gets no exception of its own. It falls through to the generic
                    // branch, which shows a retryable error and logs it.
                    handleError(Throwable())
                }
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }

    // Maps a failed load to the view state shown to the user.
    private fun handleError(t: Throwable) {
        when (t) {
            is LocationException -> when (t.locationDisabled) {
                true -> viewStateLiveData.value = ViewState.LocationUnavailable
                false -> viewStateLiveData.value = ViewState.LocationError { emitReloadEvent() }
            }
            is HttpException -> when (t.code()) {
                // A 401 only signals `unauthorized`. No view state is set and nothing is reported.
                401 -> unauthorizedLiveData.value = Unit
                else -> {
                    viewStateLiveData.value = ViewState.GenericError { emitReloadEvent() }
                    CrashReporter.getInstance().record(Exception("DiscoverPresenter. HttpException: $t"))
                }
            }
            is UnknownHostException -> viewStateLiveData.value = ViewState.NoInternet
            else -> {
                viewStateLiveData.value = ViewState.GenericError { emitReloadEvent() }
                logException(Exception("DiscoverPresenter. Unknown Exception: $t"))
            }
        }
    }

    private fun emitReloadEvent() {
        // `postValue` can be called from any thread. Several posts before the main thread runs
        // collapse into one delivery.
        reloadEventLiveData.postValue(Unit)
    }
}

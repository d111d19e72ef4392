package com.app.tgtg.activities.tabdiscover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.db.dao.UserSession as DiscoverRepository
import errors.LocationException
import common.Resource as Event
import app.discover.rows.DiscoverRow as DiscoverElement
import discover.DiscoverFeed as DiscoverResponse
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import reporting.CrashReporter
import app.discover2.ItemRepository
import app.discover2.UserRepository
import retrofit2.HttpException
import app.settings.AppSettings2
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import states.ViewState
import favourites.FavouriteSync
import tracking.EventTracker
import util.ViewUtils.logException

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

    private var loadJob: Job? = null

    fun loadBuckets(
        refreshing: Boolean,
        syncOptions: FavouriteSync?
    ) {
        // The location is compared against fixed strings, so the text must match exactly.
        val selectedLocation = AppSettings2.getSelectedLocation()
        // "Your location" only blocks loading when location services are off. A named place always
        // loads.
        val selectedLocationIsLocal =
            selectedLocation == "Your location" && !userRepository.locationManager.isLocationEnabled()
        val noSelectedLocation = selectedLocation == "No selected location"
        // No coordinates saved yet (no device fix, nothing picked): there is no place to load for.
        val noCoordinates = AppSettings2.getLastLatitude() == 0.0 && AppSettings2.getLastLongitude() == 0.0

        if (selectedLocationIsLocal || noSelectedLocation || noCoordinates) {
            contentVisibleLiveData.value = false
            noLocationLiveData.value = true

            // Reaching here with any value other than "No selected location" means the device
            // location is off, so the screen says the location is unavailable rather than asking
            // the user to pick one.
            val place = AppSettings2.getSelectedLocation()
            // Without coordinates the user is asked to pick a place.
            if (place != "No selected location" && !noCoordinates) {
                viewStateLiveData.value = ViewState.LocationUnavailable
            } else {
                viewStateLiveData.value = ViewState.NoLocationSelected
            }
            return
        }

        noLocationLiveData.value = false
        contentVisibleLiveData.value = true

        // Each call starts its own coroutine and cancels the one of the previous call, so only
        // the latest load writes `response`.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val items = itemRepository.getDiscoverFeed(refreshing, syncOptions)
                if (items != null) {
                    response = items
                    favoritesBucket = null
                    // If the feed holds more than one FAVORITES bucket, the last one wins.
                    items.elements.forEach {
                        if (it is DiscoverBucket && it.displayType == "FAVORITES") {
                            favoritesBucket = it
                        }
                    }
                    bucketsLiveData.value = Event(items.elements)
                    contentVisibleLiveData.value = true
                } else {
                    // A null feed gets no exception of its own. It falls through to the generic
                    // branch, which shows a retryable error and logs it.
                    handleError(Throwable())
                }
            } catch (e: CancellationException) {
                throw e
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

    /** True while the error view is to be shown: an error state was set since the last load began. */
    private val errorVisibleLiveData = MediatorLiveData<Boolean>().apply {
        addSource(viewStateLiveData) { state -> value = state.isError }
    }
    val errorVisible: LiveData<Boolean> = errorVisibleLiveData

    /** The text (a string resource) of the message bar, shown while [refreshing] is true. */
    val messageBarText = MutableLiveData<Int>()

    /** A store whose page is to be opened (its id), once. */
    val storePage = MutableLiveData<Event<String>>()

    /**
     * Loads the feed (from the cache unless [refresh]); the host activity hears about the
     * favourites when it is a FavouriteSync (the home screen).
     */
    fun loadDiscover(refresh: Boolean, activity: BaseActivity?) {
        errorVisibleLiveData.value = false
        loadBuckets(refresh, activity as? FavouriteSync)
    }

    /**
     * Makes the first three recommended items nearby the user's favourites (the Auto_Favourite
     * onboarding), then loads the feed afresh whether or not that worked.
     */
    fun addAutoFavourites(activity: BaseActivity?) {
        viewModelScope.launch {
            try {
                itemRepository.setTop3AsAutoFavourite(activity as? FavouriteSync)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                logException(t)
            }
            loadDiscover(true, activity)
        }
    }

    fun displayStorePage(storeId: String) {
        storePage.value = Event(storeId)
    }

    /**
     * Sets the item [itemId] of the feed as a favourite ([active]) or not. When it changed, every
     * card of the item shows it, the favourites bucket is reloaded and the message bar says an item
     * was added.
     */
    fun updateFavorite(itemId: String, active: Boolean) {
        val copies = feedItems().filter { it.information.itemId == itemId }
        val item = copies.firstOrNull() ?: return
        if (item.favorite == active) return
        viewModelScope.launch {
            try {
                val favourite = itemRepository.setItemAsFavorite(item, false)
                copies.forEach { if (it !== item) it.changeFavorite(favourite) }
                if (favourite) {
                    messageBarText.value = R.string.added_to_favorites_snack_message
                    refreshingLiveData.value = true
                }
                reloadFavourites()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                favouriteFailed(t)
            }
        }
    }

    /**
     * A favourite changed in the row at [position]: the favourites bucket is loaded again so that
     * every row shows the same favourites.
     */
    fun updateBucket(position: Int) {
        viewModelScope.launch {
            try {
                reloadFavourites()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                favouriteFailed(t)
            }
        }
    }

    /** A failed favourite change leaves the feed as it is; only a refused session is reported. */
    private fun favouriteFailed(t: Throwable) {
        if (t is HttpException && t.code() == 401) unauthorizedLiveData.value = Unit else logException(t)
    }

    /**
     * Puts the server's favourites into the feed's favourites bucket and publishes the bucket; a
     * feed without one (no favourites when it was loaded) is loaded again.
     */
    private suspend fun reloadFavourites() {
        val bucket = favoritesBucket ?: return loadBuckets(true, null)
        bucket.items = itemRepository.getBucket(bucket.fillerType ?: "Favorites", 50).items
        bucketLiveData.value = bucket
    }

    /** Every item of the current feed's item buckets (top 3 included). */
    private fun feedItems(): List<Item> = response?.elements.orEmpty().flatMap { row ->
        when (row) {
            is DiscoverBucket -> row.items.orEmpty()
            is app.discover.rows.BucketRow -> row.bucket.items.orEmpty()
            else -> emptyList()
        }
    }
}

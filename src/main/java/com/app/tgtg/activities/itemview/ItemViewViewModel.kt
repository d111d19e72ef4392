package com.app.tgtg.activities.itemview

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import config.FeatureFlags
import app.navigation.AppHelpers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.discover2.ItemRepository
import app.db.dao.StartupState
import app.db.dao.UserSession
import app.settings.AppSettings2
import util.DateParser
import app.auth.RetryDelay
import util.ViewUtils

class ItemViewViewModel(
    private val itemRepository: ItemRepository, private val userManager: UserSession, val savedStateHandle: SavedStateHandle,
): ViewModel() {

    private val analytics = Analytics.instance

    /** The tracker, as the item screens' click handlers read it. */
    val eventTrackingManager: Analytics
        get() = analytics

    /** The Discover bucket (filler type) the item was opened from; null when not opened from one. */
    val origin: String?
        get() = savedStateHandle.get<String>("fillerType")

    private val _item: MutableLiveData<Item> = MutableLiveData()
    val item: LiveData<Item> = _item

    /** The loaded item (the same LiveData as [item]). */
    val itemLiveData: LiveData<Item>
        get() = item

    var isItemLoaded = false
    var isAvailable = false
    var isFavorite = false
    var isEndingSoon = false
    var hasNearbyItems = false

    /** Whether the "last chance" countdown shows: the sale ends within the hour. */
    val showFomo: Boolean
        get() = isEndingSoon

    /** Motion states of the details card (ManufacturerItemDetailsActivity's transition handlers). */
    var isCollapsed = false
    var isExpanded = false

    /** Cleared once the user opened the checkout themselves. */
    var autoShowCheckout = false

    /** Whether the item screen is in use; the back button (ViewClickListener kind 1) sets it false. */
    @JvmField
    val activeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    private val _ready: MutableLiveData<Boolean> = MutableLiveData()
    val ready: LiveData<Boolean> = _ready

    private val _favorited: MutableLiveData<Boolean> = MutableLiveData()
    val favorited: LiveData<Boolean> = _favorited

    private val _notFound: MutableLiveData<Boolean> = MutableLiveData()
    val notFound: LiveData<Boolean> = _notFound

    private val _nearbyItems: MutableLiveData<List<Item>> = MutableLiveData()
    val nearbyItems: LiveData<List<Item>> = _nearbyItems

    fun loadItem() {
        // An empty or missing id marks the item not found and stops the coroutine below.
        if(savedStateHandle.get<String>("item_id").isNullOrEmpty())
            _notFound.value = true

        _loading.value = true
        viewModelScope.launch {
            val id = savedStateHandle.get<String>("item_id")?.takeIf { it.isNotEmpty() } ?: run {
                _loading.value = false
                return@launch
            }
            try {
                val item = itemRepository.getItem(id)

                applyLoadedItem(this@ItemViewViewModel, item)

                isItemLoaded = true
                _ready.value = true

                // Loading stays true for unavailable items until fetchNearByBucket finishes and
                // clears it.
                if(ViewUtils.isAvailable(_item.value!!)) {
                    _loading.value = false
                    analytics.trackEvent(AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED, "Manufacturers_Item", _item.value!!.store.isManufacturer)
                } else {
                    fetchNearByBucket()
                }

                // Signal readiness again shortly after the item has been loaded
                Handler(Looper.getMainLooper()).postDelayed({
                    _ready.value = true
                }, 500)
            } catch (exception: Throwable) {
                // Cancellation is rethrown so the coroutine actually stops, after clearing the
                // loading flag.
                if(exception is CancellationException) {
                    _loading.value = false
                    throw exception
                }

                _loading.value = false

                // Not-found is shown only when the screen was opened with a deeplink id; other
                // load failures just clear loading.
                _notFound.value = getDeeplinkId() != null
            }
        }
    }

    /**
     * A null item leaves _item unset, so the !! in loadItem throws and the failure path in its
     * catch runs.
     */
    private fun applyLoadedItem(
        model: ItemViewViewModel,
        item: Item?
    ) {
        if (item != null) {
            model._item.value = item
            // Ending soon means purchaseEnd is less than one hour (3,600,000 ms) away and not yet
            // passed. With 30 minutes left, isEndingSoon is set and isAvailable follows the item;
            // past or later ends leave them as they are.
            if (DateParser.millisUntil(item.purchaseEnd) < 3_600_000 && DateParser.millisUntil(
                    item.purchaseEnd
                ) > 0
            ) {
                model.isAvailable = ViewUtils.isAvailable(item)
                model.isEndingSoon = true
            }
        }
    }

    /** The sale window has closed while the screen was open: the item is no longer available. */
    fun markSoldOut() {
        isAvailable = false
        isEndingSoon = false
    }

    /**
     * Opens the system share sheet with the loaded item's sharing link. Does nothing until the item
     * is loaded or when it has no link.
     */
    fun onShareClicked() {
        val link = _item.value?.sharingUrl ?: return
        analytics.trackEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        // Started from the application context, so the chooser needs a task of its own.
        Analytics.appContext.startActivity(
            Intent.createChooser(sendIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun getDeeplinkId(): String? {
        return savedStateHandle.get<String>("deeplink_id")
    }

    fun itemAddedAsFavorite(item: Item) {
        viewModelScope.launch {
            try {
                val isFavorited = itemRepository.setItemAsFavorite(item, false)
                _favorited.value = isFavorited
                // Analytics checks the passed item's favorite field, not the value the repository
                // returned.
                if(item.favorite) {
                    analytics.trackEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Item")
                }
            } catch (exception: Throwable) {
            }
        }
    }

    /** Toggles the favourite state of a nearby item; the item itself shows the new state. */
    fun toggleNearbyFavorite(item: Item) {
        viewModelScope.launch {
            try {
                itemRepository.setItemAsFavorite(item, false)
            } catch (exception: Throwable) {
                if (exception is CancellationException) throw exception
            }
        }
    }

    fun fetchNearByBucket() {
        viewModelScope.launch {
            try {
                val requestBuilder = ListItemRequest.Builder()
                    .setFilter(StartupState.defaultFilter)
                    .setUserId(userManager.getUser().userId!!)
                    .setLocation(_item.value!!.pickupLocation.latLngInfo!!)
                    .setPageSize(10)
                    .setRadius(getNearbyRadius())
                    .setWithStockOnly(true)
                    .apply {
                        val currentItem = item.value
                        // The loaded item's id is sent as the sold-out id only when that item is
                        // unavailable.
                        if(currentItem != null && !ViewUtils.isAvailable(currentItem)) {
                            savedStateHandle.get<String>("item_id")?.let { setSoldOutItemId(it) }
                        }
                    }

                RetryDelay.prepare()

                // A 401 is retried once, and only if handleUnauthorized allows it. Any other
                // error, or a second failure, goes to the outer catch.
                val itemResponse = try {
                    itemRepository.listItems(requestBuilder.build())
                } catch (exception: Exception) {
                    // Retry once after an unauthorized response if the handler allows it
                    if(!AppHelpers.isHttpError(exception, 401) || !RetryDelay.refreshToken()) throw exception
                    itemRepository.listItems(requestBuilder.build())
                }

                _loading.value = false
                _nearbyItems.postValue(itemResponse.items)
                hasNearbyItems = itemResponse.items.isNotEmpty()
            } catch (exception: Throwable) {
                _loading.value = false
            }

        }

        _loading.value = true
    }

    /**
     * A saved radius of 0 means none is set. The default is 10 km, or 5 miles converted to km.
     * Imperial users then get the value converted to miles, so that default ends up as 5 again.
     */
    private fun getNearbyRadius(): Double {
        val nearbyRadius = AppSettings2.getRadius()

        return if(nearbyRadius != 0.0) {
            nearbyRadius
        } else {
            if(FeatureFlags.usesImperialUnits()) AppHelpers.milesToKm(5.0) else
                10.0
        }.let {
            if(FeatureFlags.usesImperialUnits()) AppHelpers.kmToMiles(it) else it
        }
    }

    fun trackScreenOpened() {
        item.value?.apply {

            analytics.trackEvent(AnalyticsEvent.SCREEN_ITEM, hashMapOf(
                "Available_Stock" to this.itemsAvailable,
                "Packaging_Type" to this.information.packagingOption.trackingName,
                "Manufacturers_Item" to this.store.isManufacturer,
                "Item_Category" to (this.information.itemCategory ?: "UNKNOWN"),
                "Discover_Bucket" to (savedStateHandle.get<String>("fillerType") ?: "None"),
                "Has_Suggestion" to hasNearbyItems,
                "Opened_from" to (savedStateHandle.get<String>("openedFrom") ?: ""),
                "Opened_From_Deeplink" to (savedStateHandle.get<Boolean>("isFromDeeplink") ?: false),
                "Future_Item" to (this.pickupInterval.intervalStart?.run {
                    !DateParser.isInPast(this)
                } ?: false)
            ))
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.trackEvent(event)
    }
}

/*
 * Wraps the item and discover endpoints in suspend calls that retry once after a token refresh.
 * Most network methods share one shape: RetryDelay.prepare(), a first attempt, then on an HTTP 401
 * a RetryDelay.refreshToken() and one repeat of the same call. Any other error, a refresh that
 * returns false, or a failed second attempt goes to the caller. Bucket requests combine the
 * current location, the search radius from AppSettings2 and the signed-in user id, and run on the
 * IO dispatcher. Favourite changes set a flag in AppSettings2, and syncFavouritesIfChanged reads
 * and clears it to decide whether to reload the favourites bucket.
 */
package app.discover2

import app.api.ApiClient
import app.api.ApiService
import app.auth.RetryDelay
import util.ArrayUtils
import app.config.AppConfig
import favourites.FavouriteSync
import app.db.dao.LocationManager
import app.db.dao.UserSession
import app.api.isHttpErrorWithCode
import app.settings.AppSettings2
import app.store.AppStore
import config.FeatureFlags
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import discover.DiscoverFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor only stores its collaborators in the internal fields below.
 */
class ItemRepository(
    apiService: ApiService,
    userRepository: UserRepository,
    locationManager: LocationManager,
    userSession: UserSession,
    appStore: AppStore,
) {
    companion object {

        /**
         * Saved search radius, or a default when none is set:
         * 5 miles converted to kilometres when miles are used, else 10.
         */
        @JvmStatic
        fun getSearchRadius(repository: ItemRepository): Double {
            val radius = AppSettings2.getDefaultSearchRadius()
            // An exact 0.0 counts as unset, and any other saved value, negative included, is
            // returned as is. For example, 0.0 with imperial units gives milesToKm(5.0), and 0.0
            // with metric units gives 10.0.
            return if (radius != 0.0) {
                radius
            } else if (FeatureFlags.usesImperialUnits()) {
                FeatureFlags.milesToKm(5.0)
            } else {
                10.0
            }
        }
    }

    suspend fun getAllergensUrl(user: String): String? {
        // Runs before the first attempt, as in every method here that uses the refresh-and-retry
        // shape.
        RetryDelay.prepare()
        try {
            // Uses the shared ApiClient singleton, created on first use with true, not the
            // repository's own apiService.
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true)
            }
            // A null response body yields null instead of throwing.
            return ApiClient.instance!!.apiService.getAllergensUrl(user)?.allergens_url
        } catch (exception: Exception) {
            if (!exception.isHttpErrorWithCode(401)) throw exception
            if (!RetryDelay.refreshToken()) throw exception
            // The singleton is checked again before the retry, the same way as before the first
            // attempt.
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true)
            }
            return ApiClient.instance!!.apiService.getAllergensUrl(user)?.allergens_url
        }
    }

    fun getSessionId(): String {
        val sessionId = AppConfig.getSessionId()
        // An empty stored id falls back to the EXPERIMENT constant's value as a string. A
        // non-empty id is returned unchanged.
        return if (sessionId.isEmpty()) DiscoverRequestConstants.EXPERIMENT.value.toString() else sessionId
    }

    // internal: the feed functions of this package (DiscoverFeedSuspend.kt, LoadBucketsSuspend.kt)
    // and the hidden-store screen read them.
    internal val apiService = apiService
    internal val userRepository = userRepository
    internal val locationManager = locationManager
    internal val userSession = userSession
    internal val appStore = appStore

    suspend fun loadSingleBucket(bucketFillerType: BucketFillerType, paging: SingleBucketPaging): DiscoverSingleBucketResponse {
        // The try/catch is the value of this block, so the response from whichever attempt
        // succeeds is returned from the IO context.
        return withContext(Dispatchers.IO) {
        RetryDelay.prepare()
        try {
            val locationInfo = this@ItemRepository.locationManager.fetchLocation()
            val searchRadius = ItemRepository.getSearchRadius(this@ItemRepository)
            val userId = this@ItemRepository.userSession.currentUser().userId
            this@ItemRepository.apiService.discoverSingleBucket(
                DiscoverSingleBucketRequest(
                    locationInfo,
                    searchRadius,
                    userId,
                    paging,
                    bucketFillerType
                )
            )
        } catch (e: Exception) {
            if (!e.isHttpErrorWithCode(401)) {
                throw e
            }
            val refreshSuccess = RetryDelay.refreshToken()
            if (!refreshSuccess) {
                throw e
            }
            // Location, radius and user id are read again instead of reused, so the retried
            // request reflects state after the token refresh.
            val locationInfo = this@ItemRepository.locationManager.fetchLocation()
            val searchRadius = ItemRepository.getSearchRadius(this@ItemRepository)
            val userId = this@ItemRepository.userSession.currentUser().userId
            this@ItemRepository.apiService.discoverSingleBucket(
                DiscoverSingleBucketRequest(
                    locationInfo,
                    searchRadius,
                    userId,
                    paging,
                    bucketFillerType
                )
            )
        }
        }
    }

    /**
     * Reloads the favourites bucket when the favourites changed since the last load.
     *
     * @return the new favourites bucket, or null when nothing changed.
     */
    suspend fun syncFavouritesIfChanged(sync: FavouriteSync?): DiscoverBucket? {
        val appSettings = AppSettings2.appsettings
        val hasChanged = appSettings.getBoolean("hasFavoritesChanged", false)
        if (hasChanged) {
            // The flag is cleared before the bucket is requested, so if that load throws, the next
            // call reads false and returns null.
            AppSettings2.setFavoritesChanged(false)
        }
        if (hasChanged) {
            return withContext(Dispatchers.IO) {
                // Asks for the first page of the favourites bucket, with 50 items.
                loadSingleBucket(BucketFillerType("Favorites"), SingleBucketPaging(0, 50)).bucket
            }
        }
        return null
    }

    suspend fun listItems(items: ListItemRequest): ListItemResponse {
        // Has no 401 handling, so an expired token reaches the caller as the thrown error.
        return this.apiService.listItems(items)
    }

    suspend fun setItemAsFavorite(item: Item, isAutoFavourite: Boolean): Boolean {
        RetryDelay.prepare()
        try {
            val itemId = item.information.itemId
            // The request asks for the opposite of the current state: an item whose favorite is
            // false sends SetFavoriteRequest(true).
            val req = SetFavoriteRequest(!item.favorite)
            this.apiService.setItemFavorite(itemId, req)
        } catch (exception: Exception) {
            if (!exception.isHttpErrorWithCode(401)) throw exception
            val refreshSuccess = RetryDelay.refreshToken()
            if (!refreshSuccess) {
                throw exception
            }
            val itemId = item.information.itemId
            val req = SetFavoriteRequest(!item.favorite)
            this.apiService.setItemFavorite(itemId, req)
        }
        // These updates run only after a successful call, so a thrown error leaves the settings
        // and the item untouched. The flag is false for automatic favourites and true for manual
        // ones.
        AppSettings2.usersettings.edit().putBoolean("shouldUpdateAutoFavDescription", !isAutoFavourite).apply()
        item.changeFavorite(!item.favorite)
        // The next syncFavouritesIfChanged call will reload the favourites bucket because of this
        // flag.
        AppSettings2.setFavoritesChanged(true)
        return item.favorite
    }

    suspend fun setTop3AsAutoFavourite(sync: FavouriteSync?): Boolean {
        // Loads the first page of 50 recommended items, then uses only the first three.
        val recommendation = this.loadSingleBucket(BucketFillerType("RecommendedLocation"), SingleBucketPaging(0, 50))
        var modified = false
        // A null item list or an empty one makes no calls. Items that are already favourites are
        // skipped. The result is true when at least one of the first three is newly made a favourite.
        recommendation.bucket.items?.take(3)?.forEach { item ->
            if (item.favorite) return@forEach
            // An error from any item stops the loop and propagates, so later items are skipped and
            // the status below is not written. Each successful call also sets the
            // favourites-changed flag.
            val newFav = this.setItemAsFavorite(item, true)
            modified = modified or newFav
        }
        if (modified) {
            // Runs only when at least one item became a favourite. The tooltip is shown on the
            // Main dispatcher, and a null sync skips it.
            AppSettings2.usersettings.edit().putInt("AutoFavStatus", ArrayUtils.ordinalOf(3)).apply()
            withContext(Dispatchers.Main) {
                sync?.showAutoFavouriteTooltip()
            }
        }
        return modified
    }

    /** The saved search radius, or the default (see the companion's getSearchRadius). */
    fun getSearchRadius(): Double = getSearchRadius(this)

    /** The discover feed, from the cache while it is valid (see discoverFeed). */
    suspend fun getDiscoverFeed(forceRefresh: Boolean, sync: FavouriteSync?): DiscoverFeed? =
        discoverFeed(this, forceRefresh, sync)

    /** The first page, of [pageSize] items, of the bucket that [fillerType] names. */
    suspend fun getBucket(fillerType: String?, pageSize: Int): DiscoverBucket =
        loadSingleBucket(BucketFillerType(fillerType), SingleBucketPaging(0, pageSize)).bucket

    suspend fun getItem(itemId: String): Item {
        RetryDelay.prepare()
        try {
            // The origin gives the item's distance from the user.
            val request = ItemRequest(this.userSession.currentUser().userId, this.locationManager.fetchLocation())
            return this.apiService.getItem(itemId, request)
        } catch (exception: Exception) {
            if (!exception.isHttpErrorWithCode(401)) throw exception
            if (!RetryDelay.refreshToken()) throw exception
            // The user id and location are read again for the retry, as in loadSingleBucket.
            val request = ItemRequest(this.userSession.currentUser().userId, this.locationManager.fetchLocation())
            return this.apiService.getItem(itemId, request)
        }
    }

    suspend fun loadManufacturerItems(request: ManufacturerItemsRequest): ManufacturerItemsResponse {
        RetryDelay.prepare()
        try {
            // The same request object is sent on both attempts.
            return this.apiService.getManufacturerItems(request)
        } catch (exception: Exception) {
            if (!exception.isHttpErrorWithCode(401)) throw exception
            if (!RetryDelay.refreshToken()) throw exception
            return this.apiService.getManufacturerItems(request)
        }
    }
}

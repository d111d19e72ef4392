/*
 * Fetches every supported discover bucket for the current location and user, retrying once after
 * an unauthorized response. It then reports to an optional callback whether the favourites bucket
 * has any available item. loadBuckets owns the retry and the callback, while fetchBuckets builds
 * and sends a single request.
 */
package app.discover2

import app.api.isHttpErrorWithCode
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import favourites.FavouriteSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.RetryDelay

suspend fun loadBuckets(
    self: ItemRepository,
    supportedBuckets: List<SupportedBucket>,
    callback: FavouriteSync?
): DiscoverAllBucketsResponse {
    RetryDelay.prepare()
    val initialResponse = try {
        fetchBuckets(self, supportedBuckets)
    } catch (exception: Exception) {
        // An unauthorized request is sent once more if a retry is granted
        if (!exception.isHttpErrorWithCode(401)) throw exception
        if (!RetryDelay.shouldRetry()) throw exception
        // Any error from this second attempt, including another 401, propagates to the caller.
        fetchBuckets(self, supportedBuckets)
    }
    val favoritesBucket = initialResponse.discoverBuckets.firstOrNull { bucket ->
        bucket.displayType == "FAVORITES"
    }
    // This is false when there is no FAVORITES bucket or its item list is null, and true once any
    // item has itemsAvailable above zero.
    val hasFavorites = favoritesBucket?.items?.any { item -> item.itemsAvailable > 0 } ?: false
    withContext(Dispatchers.Main) {
        callback?.onFavouritesSelected(hasFavorites)
    }
    return initialResponse
}

private suspend fun fetchBuckets(
    self: ItemRepository,
    supportedBuckets: List<SupportedBucket>
): DiscoverAllBucketsResponse {
    // The location is fetched on every call, so a retry sends a freshly fetched location.
    val latLngInfo = self.locationManager.fetchLocation()
    return self.apiService.discoverAllBuckets(DiscoverAllBucketsRequest(
        latLngInfo, self.getSearchRadius(), supportedBuckets,
        self.userSession.currentUser().userId,
        self.getSessionId(),
        DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean()
    ))
}

/*
 * Loads all supported buckets off the main thread and returns the first ITEM bucket whose display
 * type is FAVORITES, or null if there is none.
 */
package app.discover2

import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.DiscoverBucketType
import favourites.FavouriteSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFavoriteBucket(self: ItemRepository, callback: FavouriteSync?): DiscoverBucket? {
    val response = withContext(Dispatchers.IO) {
        loadBuckets(self, DiscoverBucketType.supportedBuckets(), callback)
    }
    val allBuckets = response.discoverBuckets
    for (bucket in allBuckets) {
        // The favourites callback still fires inside loadBuckets, and the stored feed cache is
        // neither read nor updated.
        if (bucket.bucketType == DiscoverBucketType.ITEM.name) {
            if (bucket.displayType == "FAVORITES") {
                return bucket
            }
        }
    }
    return null
}

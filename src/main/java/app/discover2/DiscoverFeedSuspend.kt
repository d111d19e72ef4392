/*
 * Builds the discover feed, either by reusing the feed cached in the app store or by fetching all
 * supported buckets and turning them into display rows. On a cache hit only the favourites bucket
 * is refreshed in place. On a miss, loadBuckets runs off the main thread and each bucket is mapped
 * to a row by its bucket type and display type. The feed is then stored along with the current
 * user id and the fetch time. The next call checks those three stored values, and they are written
 * together only after the whole row list is built.
 */
package app.discover2

import app.db.dao.UserSession
import app.store.AppStore
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.config.AppConfig
import app.discover.rows.BucketDiscoverRow
import app.discover.rows.CarouselDiscoverRow
import discover.DiscoverBucketType
import discover.DiscoverFeed
import app.discover.rows.DiscoverRow
import app.discover.rows.DonationDiscoverRow
import app.discover.rows.HeaderDiscoverRow
import app.discover.rows.HowItWorksDiscoverRow
import app.discover.rows.ManagePreferencesDiscoverRow
import app.discover.rows.NotLiveHereDiscoverRow
import app.discover.rows.NothingNearbyDiscoverRow
import app.discover.rows.RateOrderDiscoverRow
import app.discover.rows.RecommendationsDiscoverRow
import app.discover.rows.SearchDiscoverRow
import app.discover.rows.StoreDiscoverRow
import app.discover.rows.Top3DiscoverRow
import app.discover.rows.TopSpacerRow
import favourites.FavouriteSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.AppSettings2
import java.util.ArrayList
import java.util.Locale

suspend fun discoverFeed(self: ItemRepository, forceRefresh: Boolean, callback: FavouriteSync?): DiscoverFeed? {
    val store = self.appStore
    // The cached feed is reused while it is non-empty, fresh enough and belongs to the current user
    val isCacheValid = if (forceRefresh) {
        false
    } else {
        val current = store.discoverFeed
        if (current == null) {
            false
        } else {
            val items = current.rows
            // A row list that is present but empty counts as a miss, while a null row list does
            // not end the check here.
            if (items != null && !items.isNotEmpty()) {
                false
            } else if (AppStore.lastFetchMillis == 0L) {
                false
            } else {
                val sessionUserId = UserSession.Companion.instance.currentUser().userId
                // On a user change the cache is invalid; the new id is recorded once the refetched
                // feed is stored.
                if (store.cachedUserId != sessionUserId) {
                    false
                } else {
                    // The age check is inclusive: with a duration of 60000 ms, a feed fetched
                    // exactly 60000 ms ago is reused, but one fetched 60001 ms ago is not.
                    System.currentTimeMillis() - AppStore.lastFetchMillis <= AppStore.cacheDurationMillis
                }
            }
        }
    }
    if (isCacheValid) {
        val lat = AppSettings2.getLastLatitude()
        // If either saved coordinate is exactly 0.0, the valid cache is not returned and the code
        // falls through to a full refetch.
        if (!(lat == 0.0) && !(AppSettings2.getLastLongitude() == 0.0)) {
            // Only the favourites bucket is refreshed inside the cached feed
            val updatedBucket = self.syncFavouritesIfChanged(callback)
            if (updatedBucket != null) {
                val feed2 = store.discoverFeed
                if (feed2 != null) {
                    val rowsList = feed2.rows
                    if (rowsList != null) {
                        val iterator = rowsList.iterator()
                        while (iterator.hasNext()) {
                            val topRow = iterator.next()
                            if (topRow is DiscoverBucket) {
                                val topBucket = topRow
                                // Every matching bucket gets the new items, not just the first;
                                // the builder below keeps FAVORITES item buckets as raw
                                // DiscoverBucket rows, which is why the check is on that type.
                                if (topBucket.displayType == "FAVORITES") {
                                    topBucket.items = updatedBucket.items
                                }
                            }
                        }
                    }
                }
            }
            // The fetch time and cached user id stay as they were, so this refresh does not extend
            // the cache lifetime.
            return store.discoverFeed
        }
    }
    val supportedBuckets = DiscoverBucketType.supportedBuckets()
    // The network call runs on the IO dispatcher, and any failure from loadBuckets propagates out
    // before the stored feed is replaced.
    val bucketsResponse = withContext(Dispatchers.IO) {
        loadBuckets(self, supportedBuckets, callback)
    }
    val rows = ArrayList<DiscoverRow?>()
    val feed = DiscoverFeed(rows, bucketsResponse.itemAvailabilityStatus)
    // The spacer is always the first row, followed by the optional search row and then the bucket
    // rows in response order.
    rows.add(TopSpacerRow())
    val preferenceValue = AppConfig.getSettings().getString("Discover_Search")
    val lowerCase = preferenceValue.lowercase(Locale.ROOT)
    // The value is lowercased with the root locale first, so "Enabled" or "ENABLED" also turn
    // search on, and any other value leaves it off.
    if (lowerCase == "enabled") {
        rows.add(SearchDiscoverRow())
    }
    val buckets = bucketsResponse.discoverBuckets
    val iterator2 = buckets.iterator()
    while (iterator2.hasNext()) {
        val bucket = iterator2.next()
        // Bucket types are compared with enum constant names. Buckets whose type is not ACTION,
        // HEADER, ITEM or STORE add no row, and neither do display types that no branch lists.
        val bucketType = bucket.bucketType
        val name = DiscoverBucketType.ACTION.name
        if (bucketType == name) {
            val displayType = bucket.displayType
            if (displayType == "HOW_IT_WORKS") {
                if (self.userRepository.showHowItWorks()) {
                    rows.add(CarouselDiscoverRow(
                        mutableListOf(HowItWorksDiscoverRow(bucket))
                    ))
                }
            } else if (displayType == "JOB_APPLICATION") {
                if (self.userRepository.showJobApplication()) {
                    rows.add(CarouselDiscoverRow(
                        mutableListOf(BucketDiscoverRow(bucket))
                    ))
                }
            } else if (displayType == "CAROUSEL") {
                // A carousel collects its nested actions, and only HOW_IT_WORKS and
                // JOB_APPLICATION actions that the user repository allows become cards.
                val carouselRows = ArrayList<DiscoverRow>()
                val actions = bucket.actions
                if (actions != null) {
                    val actionIterator = actions.iterator()
                    while (actionIterator.hasNext()) {
                        val actionBucket = actionIterator.next()
                        val actionDisplayType = actionBucket.displayType
                        if (actionDisplayType == "HOW_IT_WORKS") {
                            if (self.userRepository.showHowItWorks()) {
                                carouselRows.add(HowItWorksDiscoverRow(actionBucket))
                            }
                        } else if (actionDisplayType == "JOB_APPLICATION") {
                            if (self.userRepository.showJobApplication()) {
                                carouselRows.add(BucketDiscoverRow(actionBucket))
                            }
                        }
                    }
                }
                // An empty carousel, for example when both card kinds are hidden for this user,
                // adds no row at all.
                if (!carouselRows.isEmpty()) {
                    rows.add(CarouselDiscoverRow(carouselRows))
                }
            } else if (displayType == "DONATION") {
                // Donation buckets without donation data are dropped.
                if (bucket.donation != null) {
                    rows.add(DonationDiscoverRow(bucket))
                }
            } else if (displayType == "MANAGE_PREFERENCES") {
                rows.add(ManagePreferencesDiscoverRow(bucket))
            } else if (displayType == "ENABLE_PREFERENCES") {
                rows.add(RecommendationsDiscoverRow(bucket))
            } else if (displayType == "RATE_ORDER") {
                val settings = AppSettings2.appSettings
                val dismissed = settings.getString("_orderratingdismissed", null)
                // Orders whose rating prompt was dismissed are not shown again
                if (dismissed == null || !dismissed.contains(bucket.ratingOrder!!.orderId)) {
                    rows.add(RateOrderDiscoverRow(bucket))
                }
            }
        } else {
            val headerName = DiscoverBucketType.HEADER.name
            if (bucketType == headerName) {
                val displayType2 = bucket.displayType
                if (displayType2 == "NOTHING_NEARBY") {
                    rows.add(NothingNearbyDiscoverRow(bucket))
                } else if (displayType2 == "SOLD_OUT") {
                    rows.add(HeaderDiscoverRow(bucket, true))
                } else if (displayType2 == "ALMOST_SOLD_OUT") {
                    rows.add(HeaderDiscoverRow(bucket, false))
                } else if (displayType2 == "NOT_LIVE_HERE") {
                    rows.add(NotLiveHereDiscoverRow(bucket))
                }
            } else {
                val itemName = DiscoverBucketType.ITEM.name
                if (bucketType == itemName) {
                    // Showing recommendations records a per-user flag: user id 42 writes the key
                    // "42recommendationPreferencesSaved" as true. The bucket itself is added
                    // unwrapped.
                    if (bucket.displayType == "RECOMMENDATIONS") {
                        val userId = UserSession.Companion.instance.currentUser().userId
                        val settings = AppSettings2.userSettings
                        val sb = StringBuilder()
                        sb.append(userId)
                        sb.append("recommendationPreferencesSaved")
                        settings.edit().putBoolean(sb.toString(), true).apply()
                        rows.add(bucket)
                    } else if (bucket.displayType == "TOP3") {
                        rows.add(Top3DiscoverRow(bucket))
                    } else {
                        // Other item buckets, including FAVORITES, stay raw DiscoverBucket rows,
                        // and the cache path depends on this when it swaps in favourite items.
                        rows.add(bucket)
                    }
                } else {
                    val storeName = DiscoverBucketType.STORE.name
                    if (bucketType == storeName) {
                        rows.add(StoreDiscoverRow(bucket))
                    }
                }
            }
        }
    }
    // Storing the feed, the user id and the fetch time together is what lets the next call's cache
    // check pass; the user id is read from the session again at this point.
    store.discoverFeed = feed
    store.cachedUserId = UserSession.Companion.instance.currentUser().userId
    AppStore.lastFetchMillis = System.currentTimeMillis()
    return feed
}

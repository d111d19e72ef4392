package app.store

import discover.DiscoverFeed

/**
 * In-memory cache of the discover feed (see app.discover2.discoverFeed): the last feed built, the
 * user it was built for, and when it was fetched. A feed younger than [cacheDurationMillis] is
 * reused; setting [lastFetchMillis] to 0 forces the next load to go to the server.
 */
class AppStore {
    var discoverFeed: DiscoverFeed? = null
    var cachedUserId: String? = null

    companion object {
        @JvmField
        var lastFetchMillis: Long = 0L

        const val cacheDurationMillis: Long = 300_000L
    }
}

package discover

import app.discover.rows.DiscoverRow

/**
 * The discover feed as shown: its rows in order (see app.discover2.discoverFeed) and the server's
 * item availability status for the area.
 */
class DiscoverFeed(
    val rows: MutableList<DiscoverRow?>?,
    val itemAvailabilityStatus: String?,
) {
    /** The rows that are set, in order, as the screen shows them. */
    val elements: List<DiscoverRow>
        get() = rows.orEmpty().filterNotNull()
}

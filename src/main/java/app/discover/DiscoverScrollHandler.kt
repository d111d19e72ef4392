package app.discover

/**
 * Horizontal row lists of the discover feed report how far they were scrolled sideways, so the
 * feed can put each row back at the same offset later.
 */
interface DiscoverScrollHandler {

    fun interface ScrollListener {
        /** The row [key] (its bucket's display type) now stands [offset] px from its start. */
        fun onRowScrolled(key: String, offset: Int)
    }
}

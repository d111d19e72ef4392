package app.discover.rows

/**
 * A row of the discover feed. DiscoverAdapter uses getLayoutFile() as the view type; 0, like any
 * layout it has no case for, gives a plain bucket row. Item buckets (DiscoverBucket) are rows
 * themselves; the other row kinds wrap a bucket.
 */
open class DiscoverRow {
    open fun getLayoutFile(): Int = 0
}

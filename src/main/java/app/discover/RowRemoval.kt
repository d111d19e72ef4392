package app.discover

import app.discover.rows.DiscoverRow

/**
 * Takes [row] out of the feed [adapter] (the first row of its kind, as indexOfBucket finds it)
 * and tells the list; nothing happens when the feed has no such row.
 */
fun removeRow(adapter: DiscoverAdapter, row: DiscoverRow) {
    val index = adapter.indexOfBucket(row)
    if (index != -1) {
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }
}

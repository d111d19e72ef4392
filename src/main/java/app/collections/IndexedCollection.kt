package app.collections

/** A collection read by position. */
interface IndexedCollection<T> {
    val size: Int

    fun get(index: Int): T
}

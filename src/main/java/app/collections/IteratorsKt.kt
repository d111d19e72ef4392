/*
 * Adapts an `IndexedCollection` into a forward-only iterator that reads from index zero, checking
 * the size again on every call.
 */
package app.collections

fun <T> IndexedCollection<T>.asIterator(): Iterator<T> {
  val source = this

  return object : Iterator<T> {
    var index: Int = 0

    public override fun hasNext(): Boolean {
      return index < source.size
    }

    public override fun next(): T {
      return source.get(index++)
    }
  }
}

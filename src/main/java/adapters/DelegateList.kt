package adapters

/**
 * A [DelegateAdapter] over a list of rows held in [items].
 */
open class DelegateList<Item> : DelegateAdapter<Item>() {

    val items = DelegateItems<Item>(this)

    override fun getItem(position: Int): Item = items[position]

    override fun getItemCount(): Int = items.size

    fun size(): Int = items.size

    /** Replaces the rows with [list] (none for null). */
    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) {
        items.replaceWith((list ?: emptyList<Any?>()) as List<Item>)
        notifyDataSetChanged()
    }

    fun clear() {
        val count = items.size
        items.replaceWith(emptyList())
        notifyItemRangeRemoved(0, count)
    }

    fun removeAt(position: Int): Item = items.removeAt(position)

    fun notifyAdapterItemRangeInserted(position: Int, count: Int) {
        notifyItemRangeInserted(position, count)
    }
}

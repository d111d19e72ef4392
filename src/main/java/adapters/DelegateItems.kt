package adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a [DelegateList]. Adding, removing or replacing a row tells the adapter about it.
 */
class DelegateItems<Item>(private val adapter: RecyclerView.Adapter<*>) : AbstractMutableList<Item>() {
    private val rows = ArrayList<Item>()

    override val size: Int
        get() = rows.size

    override fun get(index: Int): Item = rows[index]

    override fun add(index: Int, element: Item) {
        rows.add(index, element)
        adapter.notifyItemInserted(index)
    }

    override fun removeAt(index: Int): Item {
        val row = rows.removeAt(index)
        adapter.notifyItemRemoved(index)
        return row
    }

    override fun set(index: Int, element: Item): Item {
        val old = rows.set(index, element)
        adapter.notifyItemChanged(index)
        return old
    }

    /** Replaces all rows at once; the caller tells the adapter. */
    internal fun replaceWith(newRows: Collection<Item>) {
        rows.clear()
        rows.addAll(newRows)
    }
}

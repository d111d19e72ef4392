package app.favoriteitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import items.ItemViewData

/**
 * A plain list of items by name for the Favourites and Manufacturer tabs; a tap runs the row's own
 * click action.
 */
class ItemNameAdapter : RecyclerView.Adapter<ItemNameAdapter.Holder>() {

    val items = ArrayList<ItemViewData>()

    fun setItems(list: List<ItemViewData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Appends the rows; entries that are not item rows are skipped. */
    fun addItems(list: List<Any>) {
        items.addAll(list.filterIsInstance<ItemViewData>())
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position]
        holder.text.text = data.item?.displayName
        holder.itemView.setOnClickListener { data.item?.let { data.onClickListener(it) } }
    }
}

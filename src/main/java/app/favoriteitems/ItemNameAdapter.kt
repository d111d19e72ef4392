package app.favoriteitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.itemview.ui.ClickListener
import com.app.tgtg.R
import items.ItemViewData

/**
 * A plain list of items by name for the Favourites tab and Browse's list; a tap runs the row's own
 * click action. Given a [favouriteListener] (the Favourites tab), each row has a heart, and a tap
 * on the row or its heart goes to that listener.
 */
class ItemNameAdapter(private val favouriteListener: FavoriteItemListener? = null) : RecyclerView.Adapter<ItemNameAdapter.Holder>() {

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
        Holder(LayoutInflater.from(parent.context).inflate(
            if (favouriteListener != null) R.layout.item else android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position]
        holder.text.text = data.item?.displayName
        holder.itemView.setOnClickListener { data.item?.let { data.onClickListener(it) } }
        if (favouriteListener == null) return
        val binding = ItemBinding.bind(holder.itemView)
        // A row without an item (the auto-favourites header) has no heart.
        binding.favoriteButton.visibility = if (data.item != null) View.VISIBLE else View.GONE
        val item = data.item ?: return
        val model = FavoriteItemModel(item, binding, favouriteListener)
        binding.favoriteButton.updateFavoriteIcon(item.favorite, false)
        binding.favoriteButton.setOnClickListener(FavoriteClickHandler(model))
        holder.itemView.setOnClickListener(ClickListener(model, 3))
    }
}

package cards

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import discover.view.SupermarketItemView

/**
 * The store cards of a store row. A tap on a card gives its store to [onStoreClick].
 */
class StoreCardAdapter : RecyclerView.Adapter<StoreCardAdapter.StoreViewHolder>() {

    val items = ArrayList<StoreInformation>()
    var onStoreClick: ((StoreInformation) -> Unit)? = null

    class StoreViewHolder(val view: SupermarketItemView) : RecyclerView.ViewHolder(view)

    fun submitStores(stores: List<StoreInformation>?) {
        items.clear()
        stores?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(SupermarketItemView(parent.context))

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = items[position]
        holder.view.setItem(store)
        holder.view.setOnClickListener { onStoreClick?.invoke(store) }
    }

    override fun getItemCount(): Int = items.size

    /** Its own view type: the feed's rows share one view pool with the item cards' adapter. */
    override fun getItemViewType(position: Int): Int = R.layout.discover_supermarket_view
}

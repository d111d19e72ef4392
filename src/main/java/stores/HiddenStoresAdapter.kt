/*
 * Shows a list of hidden stores, one HiddenStoreItemView per Item, in a list the adapter owns. Row
 * clicks and delete-icon clicks reach the handler properties as they stand at click time.
 * Replacing the items or changing the mode redraws every row, and each bind pushes the current
 * mode into the row.
 */
package stores

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.solbenia.ui.HiddenStoreItemView
import callback.ResultCallback
import com.app.tgtg.model.remote.item.response.Item

/**
 * The hidden-stores list: one HiddenStoreItemView a row. A row click calls onStoreClick; the
 * delete icon (edit mode) calls onFavouriteClick.
 */
class HiddenStoresAdapter(private val context: Context) : RecyclerView.Adapter<HiddenStoresAdapter.Holder>() {

    val items: ArrayList<Item> = ArrayList()

    var onStoreClick: ((Item) -> Unit)? = null
    var onUnlockClick: ((Item) -> Unit)? = null
    var onFavouriteClick: ((Item) -> Unit)? = null

    /** 0 opens a store on click, 1 shows the delete icons. */
    var mode: Int = 0
        set(value) {
            // Every visible row has to be re-bound so that onBindViewHolder can hand it the new
            // mode.
            field = value
            notifyDataSetChanged()
        }

    class Holder(val view: HiddenStoreItemView) : RecyclerView.ViewHolder(view)

    fun setItems(newItems: List<Item>) {
        /**
         * Clearing and refilling keeps the same list instance and takes a copy of the elements, so
         * later changes to newItems do not reach the adapter.
         */
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The lambdas read the handler properties only when a click happens, so handlers set after
        // the rows exist still apply, and a null handler ignores the click.
        val view = HiddenStoreItemView(
            context,
            ResultCallback { item -> onStoreClick?.invoke(item) },
            ResultCallback { item -> onFavouriteClick?.invoke(item) })
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.setItem(items[position])
        holder.view.setMode(mode)
    }

    override fun getItemCount(): Int = items.size
}

package items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ItemType
import com.app.tgtg.model.remote.item.response.Item
import delegates.ItemDelegate

/**
 * One item row of a list: the item (null for a placeholder row), its row kind and what a tap on it
 * does. Subclasses give their own [layout] and [type].
 */
open class ItemViewData(
    val item: Item?,
    val onClickListener: (Item) -> Unit = {}
) : AdapterItem<ItemViewData, ItemViewData.ViewHolder> {

    /** What kind of row this is; a placeholder row has no item. */
    var itemType: ItemType = ItemType.ITEM
        private set

    /** A tap handler of a delegate adapter (view, adapter, row, position), if the row was given one. */
    var adapterClickHandler: Function4<View, *, ItemDelegate<*, *>, Int, Unit>? = null
        private set

    constructor(item: Item?, itemType: ItemType) : this(item) {
        this.itemType = itemType
    }

    constructor(item: Item?, clickHandler: Function4<View, *, ItemDelegate<*, *>, Int, Unit>) : this(item) {
        this.adapterClickHandler = clickHandler
    }

    /** The item of the row. */
    val itemData: Item?
        get() = item

    /** The row's layout. */
    open val layout: Int
        get() = android.R.layout.simple_list_item_1

    /** The row's view type; rows of one class share it. */
    open val type: Int
        get() = layout

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        (holder.itemView.findViewById<View>(android.R.id.text1) as? TextView)?.text = item?.displayName
        holder.itemView.setOnClickListener { item?.let { onClickListener(it) } }
    }
}

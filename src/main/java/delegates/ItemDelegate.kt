package delegates

import items.AdapterItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a DelegateAdapter: its layout, its view type, how to make its view holder and how to
 * bind it. [Self] is the row's own class. It is an AdapterItem, as the lists that hold both kinds
 * of row see it.
 */
abstract class ItemDelegate<Self : ItemDelegate<Self, VH>, VH : RecyclerView.ViewHolder> : AdapterItem<Self, VH> {
    /** Whether the row shows as selected. */
    var isSelected: Boolean = false

    abstract fun layoutId(): Int

    /** The view type; rows of one class share it. */
    abstract fun getType(): Int

    abstract fun createViewHolder(view: View): VH

    abstract fun bindViewHolder(itemViewHolder: VH, payloads: List<*>)

    override fun bindView(holder: VH, payloads: List<Any>) = bindViewHolder(holder, payloads)
}

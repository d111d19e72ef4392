package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegates.ItemDelegate
import items.AdapterItem
import items.ItemViewData

/**
 * A RecyclerView adapter whose rows draw themselves: an [ItemDelegate] row gives its layout, view
 * type, view holder and binding; an [ItemViewData] row gives its layout and type and binds itself.
 * A tap on a row goes to [onClickListener] and then to every handler added with [addDelegate], each
 * getting (view, adapter, row, position).
 */
abstract class DelegateAdapter<Item> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onClickListener: Function4<View, DelegateAdapter<Item>, Item, Int, Unit>? = null

    private val delegates = ArrayList<Function4<View, DelegateAdapter<Item>, Item, Int, Unit>>()

    /** One row of each view type, asked for the layout and view holder of that type. */
    private val rowsByType = HashMap<Int, Any?>()

    abstract fun getItem(position: Int): Item

    /** A view holder told when its row has been bound. */
    interface BoundAwareHolder {
        fun onBound()
    }

    fun addDelegate(delegate: Function4<View, DelegateAdapter<Item>, Item, Int, Unit>) {
        delegates.add(delegate)
    }

    override fun getItemViewType(position: Int): Int {
        val row = getItem(position)
        val type = when (row) {
            is ItemDelegate<*, *> -> row.getType()
            is ItemViewData -> row.type
            else -> throw IllegalStateException("No layout for a row of ${row?.javaClass}")
        }
        rowsByType.getOrPut(type) { row }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (val row = rowsByType[viewType]) {
            is ItemDelegate<*, *> -> row.createViewHolder(inflater.inflate(row.layoutId(), parent, false))
            is ItemViewData -> ItemViewData.ViewHolder(inflater.inflate(row.layout, parent, false))
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val row = getItem(position)
                onClickListener?.invoke(v, this, row, position)
                delegates.forEach { it.invoke(v, this, row, position) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (val row = getItem(position)) {
            is ItemDelegate<*, *> ->
                (row as ItemDelegate<Nothing, RecyclerView.ViewHolder>).bindViewHolder(holder, payloads)
            is AdapterItem<*, *> ->
                (row as AdapterItem<Any?, RecyclerView.ViewHolder>).bindView(holder, payloads)
        }
    }
}

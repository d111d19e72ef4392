/*
 * Adapts a nullable, mutable list to a RecyclerView, where a trailing null entry is the loading
 * footer while isLoading is set. addLoadingFooter and removeLoadingFooter append or drop that
 * entry and flip the flag. getItemViewType reads the flag to give the footer type 0 and other rows
 * type 1, or the header layout id under the "Auto_Favourite" config. onBindViewHolder then routes
 * each holder to bindHeader, bindItem or bind.
 */
package ui.paging

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.databinding.LoadItemBinding
import app.favoriteitems.AutoFavoriteHeaderItem
import com.app.tgtg.R

abstract class LoadMoreAdapter<T>(
    val adapterCallback: AdapterCallback, val items: MutableList<T?>?) : RecyclerView.Adapter<LoadMoreAdapter.BaseViewHolder>() {
    var isLoading = false
    val dataViewType = 1


    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind()
    }

    abstract class ItemViewHolder<in T>(
        binding: ViewDataBinding,
        val adapterCallback: AdapterCallback
    ) : BaseViewHolder(binding.root) {
        open fun bindItem(itemData: T) {}
        override fun bind() {}

    }

    abstract class HeaderViewHolder<in T>(
        binding: ViewDataBinding,
        val adapterCallback: AdapterCallback
    ) : BaseViewHolder(binding.root) {
        open fun bindHeader(itemData: T) {}
        override fun bind() {}

    }

    class LoadingViewHolder(binding: LoadItemBinding) : BaseViewHolder(binding.root) {
        override fun bind() {}


    }
    fun addItems(items: List<T>) {
        // The old size is the first inserted position, so 10 items plus 5 new ones notify
        // positions 10 through 14.
        val size = this.items!!.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun addLoadingFooter() {
        // This guard keeps repeated calls from adding a second null footer.
        if (!isLoading) {
            // A null entry stands for the loading footer
            items!!.add(null)
            notifyItemInserted(items.size - 1)
        }
        isLoading = true
    }

    fun clear() {
        items!!.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is HeaderViewHolder<*> && AppConfig.getString() == "Auto_Favourite") {
            (holder as HeaderViewHolder<T?>).bindHeader(items?.get(position))
        } else {
            val viewType = getItemViewType(position)
            if (viewType == dataViewType) {
                (holder as ItemViewHolder<T?>).bindItem(items?.get(position))
            } else if (viewType == 0) holder.bind()
        }
    }

    fun removeLoadingFooter() {
        // A null or empty list has no footer to remove, so only the flag is reset.
        if (items.isNullOrEmpty()) {
            isLoading = false
            return
        }
        if (isLoading) {
            val pos = items.size - 1
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
        isLoading = false
    }

    // View type 0 is the loading footer
    final override fun getItemViewType(position: Int): Int {
        // While loading, only the last index (0 for a null list) maps to the footer and every
        // other row to 1. Otherwise a header item under the config gets the header id.
        return if (isLoading) if (position == (if (items == null) 0 else items.size - 1)) 0 else dataViewType else if ((items?.get(position) is AutoFavoriteHeaderItem) && AppConfig.getString() == "Auto_Favourite") R.id.auto_favorite_list_header else dataViewType
    }

    final override fun getItemCount(): Int {
        // A null list counts as empty.
        return if (items == null) 0 else items.size
    }

}

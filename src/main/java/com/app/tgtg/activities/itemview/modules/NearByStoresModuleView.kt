/*
 * Lists nearby items in a horizontal RecyclerView under a fixed title. Each setData call builds a
 * new NearByStoresAdapter, with favourite clicks routed through a FavoriteClickHandler for this
 * view.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.RecyclerTextViews
import model.DiscoverItem
import itemview.FavoriteClickHandler
import itemview.BaseModuleView as ModuleView
import itemview.NearByStoresAdapter

class NearByStoresModuleView(context: Context, attrs: AttributeSet?) :
    ModuleView(context, attrs) {

    var onFavoriteClick: ((DiscoverItem) -> Unit)? = null

    lateinit var binding: RecyclerTextViews
    init {
        binding = RecyclerTextViews.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setData(data: List<Item>) {
        // Drops the item currently shown on this view by comparing item ids; when no item is
        // bound, each id is compared against null.
        val filteredList = data.filter {
            it.information.itemId != item?.information?.itemId
        }
        val adapter = NearByStoresAdapter(filteredList, FavoriteClickHandler(this))
        binding.recyclerView.adapter = adapter
        binding.textView.text = context.getText(R.string.item_view_nearby_title)
    }

    fun getData(): List<Item>? {
        return null
    }
}

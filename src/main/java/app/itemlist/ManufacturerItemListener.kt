package app.itemlist

import com.app.tgtg.model.remote.item.response.Item
import ui.paging.AdapterCallback as AdapterListener

/**
 * Extends AdapterListener with showItem and onLoadFinished hooks for manufacturer items.
 */
interface ManufacturerItemListener : AdapterListener {
    fun showItem(item: Item)
    fun onLoadFinished()
}

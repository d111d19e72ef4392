/*
 * Row callbacks for item clicks and unfavouriting, extending the imported pagination listener.
 */
package app.favoriteitems

import com.app.tgtg.model.remote.item.response.Item
import ui.paging.PaginationListener as PagingListener

interface FavoriteItemListener : PagingListener {
    fun onItemClick(item: Item)
    fun onItemUnfavorite(item: Item)
}

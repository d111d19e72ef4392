/*
 * A header row carrying no data or click behaviour, distinguished by its own layout and id.
 */
package app.favoriteitems

import items.ItemViewData
import com.app.tgtg.R

class AutoFavoriteHeaderItem() : ItemViewData(null, onClickListener = {}) {
    override val layout: Int
        get() = R.layout.auto_favorite_list_header
    override val type: Int
        get() = R.id.auto_favorite_list_header
}

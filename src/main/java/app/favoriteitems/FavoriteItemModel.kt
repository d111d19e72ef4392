/*
 * Bundles an item with its row binding and change callback for click handling.
 */
package app.favoriteitems

import app.databinding.ItemBinding
import com.app.tgtg.model.remote.item.response.Item

class FavoriteItemModel(
    val item: Item,
    val itemBinding: ItemBinding,
    val itemChangedCallback: FavoriteItemListener
)

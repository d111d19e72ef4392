package app.favoriteitems

import common.Resource
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel

/** Row-click handler: exposes the clicked item through the view model. */
class ItemSelectedHandler(private val viewModel: FragmentFavoritesViewModel) : (Item) -> Unit {
    override fun invoke(item: Item) {
        // A new Resource is published on every click, even for the same item.
        viewModel.selectedItem.value = Resource(item)
    }
}

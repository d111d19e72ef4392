/*
 * Opens the tapped discover item. It acts only when the view is an empty, placeholder or filled
 * discover item view that holds an Item with a non-null itemId. It passes the adapter's section
 * name and filler type, plus fixed source labels, to AppHelpers.openItem.
 */
package app.ui.discover

import app.navigation.AppHelpers
import com.app.tgtg.model.remote.item.response.Item
import discover.view.DiscoverItemBaseView
import discover.view.EmptyDiscoverItemView
import discover.view.FilledDiscoverItemView
import discover.view.PlaceholderDiscoverItemView
import discover.view.TopPicksAdapter as SubItemAdapter
import functions.BiConsumer

class BucketItemClickHandler(private val owner: DiscoverFragment) : BiConsumer<DiscoverItemBaseView, SubItemAdapter> {
    override fun accept(item: DiscoverItemBaseView, itemAdapter: SubItemAdapter) {
        if ((item is EmptyDiscoverItemView || item is PlaceholderDiscoverItemView || item is FilledDiscoverItemView) && item.getItem() is Item) {
            owner.run {
                val section = itemAdapter.sectionName()

                val fillerType = itemAdapter.fillerType
                val itemCompat: Item = item.getItem() as Item
                // Items without an itemId are ignored, so the tap does nothing for them.
                itemCompat.information.itemId?.run {
                    AppHelpers.openItem(requireActivity(), itemCompat.information.itemId!!.toString(), null, "DISCOVER", section, false, false, false, "Screen_Discover", fillerType, 0)
                }
            }
        }
    }
}

package itemview

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import model.DiscoverItem

/** A heart tap on a card of the item screen's "nearby" row: toggles that item's favourite state. */
class ShowOverlayRunnable(private val activity: ItemViewActivity) : (DiscoverItem) -> Unit {
    override fun invoke(entry: DiscoverItem) {
        val item = entry as? Item ?: return
        activity.viewModel.toggleNearbyFavorite(item)
    }
}

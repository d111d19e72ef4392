package base

import app.navigation.AppHelpers
import com.app.tgtg.activities.orderview.UpsellStoresActivity
import delegates.ItemDelegate
import items.ItemViewData

/**
 * Tap handler of the upsell list: a tapped item row opens that item's page.
 */
class ListBinder(private val activity: UpsellStoresActivity) : (ItemDelegate<*, *>) -> Unit {

    override fun invoke(row: ItemDelegate<*, *>) {
        val itemId = ((row as Any) as? ItemViewData)?.itemData?.information?.itemId ?: return
        AppHelpers.openItem(activity, itemId, null, "UPSELL", null, false, false, false, null, null, 0)
    }
}

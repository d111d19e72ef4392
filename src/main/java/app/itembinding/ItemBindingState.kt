package app.itembinding

import android.view.View
import app.databinding.ListItemManufacturerBinding
import app.db.dao.UserSession
import app.settings.AppSettings2
import com.app.tgtg.model.remote.item.response.Item

/**
 * One bound row of the Manufacturer tab (ItemListAdapter): its item (null on the placeholder row),
 * its views, and what its two buttons do.
 */
class ItemBindingState(
    val item: Item?,
    val binding: ListItemManufacturerBinding,
    private val onItemSelected: (Item) -> Unit,
) {
    /** A tap on the card opens the item; the placeholder row has none to open. */
    fun onItemClick() {
        item?.let(onItemSelected)
    }

    /**
     * Hides the tooltip and remembers, per user ("<userId>_showManufacturerItemToolTip"), not to
     * show it on the first row again.
     */
    fun onToolTipClick() {
        val userId = UserSession.instance.currentUser().userId
        AppSettings2.usersettings.edit().putBoolean(userId + "_showManufacturerItemToolTip", false).apply()
        binding.toolTip.visibility = View.GONE
    }
}

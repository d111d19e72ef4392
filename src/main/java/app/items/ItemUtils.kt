package app.items

import com.app.tgtg.model.remote.item.response.Item

/** Checks on items shared by the item lists. */
object ItemUtils {
    /** Whether the item carries the "new" flag. */
    @JvmStatic
    fun isFlagged(item: Item): Boolean = item.newItem
}

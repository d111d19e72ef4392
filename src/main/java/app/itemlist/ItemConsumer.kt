package app.itemlist

import com.app.tgtg.model.remote.item.response.Item

/**
 * Item callback that ignores every item passed to it.
 */
object ItemConsumer : (Item) -> Unit {
    override fun invoke(item: Item) {}
}

package listeners

import adapters.DelegateAdapter
import android.view.View

/**
 * A row tap handler for a [DelegateAdapter] that hands the tapped row to [handler].
 */
class ItemAdapter<Item>(private val handler: (Item) -> Unit) :
    Function4<View, DelegateAdapter<Item>, Item, Int, Unit> {

    override fun invoke(view: View, adapter: DelegateAdapter<Item>, item: Item, position: Int) {
        handler(item)
    }
}

/*
 * Toggles expandedPosition like CollapseTabAction, but passes the holder's item view, not the
 * clicked close icon, to the item's onClick.
 */
package browse

import android.view.View
import kotlin.jvm.internal.Lambda

internal class ExpandTabAction(
    private val adapter: TabItemsAdapter,
    private val expanded: Boolean,
    private val position: Int,
    private val holder: TabItemsAdapter.ItemViewHolder,
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.expandedPosition = if (expanded) -1 else position
        adapter.items[position].onClick.invoke(holder.itemView)
    }
}

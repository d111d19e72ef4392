/*
 * Clears any expanded tab and runs the item's onClick with the clicked view. For label views, it
 * also reports the position and the label's type through the adapter's onItemSelected.
 */
package browse

import android.view.View
import browse.items.TabLabelView
import kotlin.jvm.internal.Lambda

internal class SelectTabAction(
    private val adapter: TabItemsAdapter,
    private val position: Int,
    private val holder: TabItemsAdapter.ItemViewHolder,
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.expandedPosition = -1
        adapter.items[position].onClick.invoke(it)
        if (holder.itemView is TabLabelView) {
            adapter.onItemSelected(
                position,
                (holder.itemView as TabLabelView).type,
            )
        }
    }
}

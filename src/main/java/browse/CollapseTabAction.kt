/*
 * Marks this position as expanded when expanded is false, or clears it to -1 otherwise, then
 * passes the clicked view to that item's onClick.
 */
package browse

import android.view.View
import kotlin.jvm.internal.Lambda

internal class CollapseTabAction(
    private val adapter: TabItemsAdapter,
    private val expanded: Boolean,
    private val position: Int,
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.expandedPosition = if (expanded) -1 else position
        adapter.items[position].onClick.invoke(it)
    }
}

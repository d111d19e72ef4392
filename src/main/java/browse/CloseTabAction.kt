/*
 * When the expandable tab's close button is used, clears the expanded position and passes the
 * button to the onClick of the first Expandable item.
 */
package browse

import browse.items.ExpandableTabView
import browse.items.TabItem
import kotlin.jvm.internal.Lambda

internal class CloseTabAction(
    private val adapter: TabItemsAdapter,
) : Lambda<Unit>(1), Function1<ExpandableTabView, Unit> {
    override fun invoke(button: ExpandableTabView) {
        adapter.expandedPosition = -1
        adapter.items[adapter.items.indexOfFirst { it is TabItem.Expandable }].onClick.invoke(button)
    }
}

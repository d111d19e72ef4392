/*
 * Shows TabItem rows as header, expandable or label views, chosen by each item's viewType, and
 * tracks a single expanded row in expandedPosition. On bind, each row gets a click action that
 * updates expandedPosition and then runs the item's own onClick. Label rows also report selections
 * through onItemSelected. Changing expandedPosition does not rebind any row by itself.
 */
package browse

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnClickAction
import browse.items.ExpandableTabView
import browse.items.TabHeaderView
import browse.items.TabItem
import browse.items.TabLabelView
import com.app.tgtg.R

class TabItemsAdapter(
    val onItemSelected: (Int, Int) -> Unit,
) : RecyclerView.Adapter<TabItemsAdapter.ItemViewHolder>() {

    var items = arrayListOf<TabItem>()
    /**
     * -1 means no row is expanded; only one position can be expanded at a time.
     */
    var expandedPosition = -1

    override fun getItemViewType(position: Int): Int =
        items[position].viewType

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        if (holder.itemView is TabLabelView) {
            val labelView = holder.itemView as TabLabelView
            val tab = items[position]
            // Any item that is neither Label nor Chip is cast to Option, so a label view must only
            // be bound to those three kinds.
            if (tab is TabItem.Label) {
                labelView.setLabel((items[position] as TabItem.Label).label)
            } else if (tab is TabItem.Chip) {
                labelView.setLabel((items[position] as TabItem.Chip).label)
            } else {
                labelView.setLabel((items[position] as TabItem.Option).label)
            }
        }
        if (holder.itemView is ExpandableTabView) {
            val expandableView = holder.itemView as ExpandableTabView
            // For the expanded row, the row itself stops taking clicks. Only its close icon
            // responds, and it collapses the row because expanded is true.
            if (position == expandedPosition) {
                expandableView.setExpanded(true)
                holder.itemView.setOnClickListener(null)
                holder.itemView.findViewById<ImageButton>(R.id.closeIcon).setOnClickAction(
                    ExpandTabAction(
                        adapter = this,
                        expanded = true,
                        position = position,
                        holder = holder,
                    ),
                )
            } else {
                expandableView.setExpanded(false)
                // For a collapsed row, a click anywhere on it makes this position the expanded
                // one.
                holder.itemView.setOnClickAction(
                    CollapseTabAction(
                        adapter = this,
                        expanded = false,
                        position = position,
                    ),
                )
            }
        } else {
            holder.itemView.setOnClickAction(
                SelectTabAction(
                    adapter = this,
                    position = position,
                    holder = holder,
                ),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        // View types 0 and 1 map to header and expandable views, 2 and 3 pass their own type to
        // TabLabelView, and every other value becomes type 4.
        val holder: View = when (viewType) {
            0 -> TabHeaderView(parent.context)
            1 -> ExpandableTabView(
                parent.context,
                CloseTabAction(this),
            )
            2 -> TabLabelView(parent.context, 2)
            3 -> TabLabelView(parent.context, 3)
            else -> TabLabelView(parent.context, 4)
        }

        return ItemViewHolder(holder)
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

package discover.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverCareersView
import app.discover.DiscoverRowView
import app.discover.HowDoesItWorkView
import app.discover.rows.DiscoverRow
import app.discover.rows.HowItWorksDiscoverRow

/**
 * The action cards of a discover carousel row: a "how it works" card for a HowItWorksDiscoverRow,
 * a job application card for any other row. A card the user dismisses leaves the list, and
 * [onItemClick] then runs (DiscoverCarouselView removes itself once the list is empty).
 */
class DiscoverCarouselAdapter : RecyclerView.Adapter<DiscoverCarouselAdapter.CardHolder>() {

    class CardHolder(val card: DiscoverRowView) : RecyclerView.ViewHolder(card)

    val items = ArrayList<DiscoverRow>()

    var onItemClick: Runnable? = null

    fun setBucketRows(rows: List<DiscoverRow>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is HowItWorksDiscoverRow) TYPE_HOW_IT_WORKS else TYPE_CAREERS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card: DiscoverRowView = if (viewType == TYPE_HOW_IT_WORKS) {
            HowDoesItWorkView(parent.context)
        } else {
            DiscoverCareersView(parent.context) { row -> remove(row) }
        }
        card.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val row = items[position]
        val card = holder.card
        card.setDiscoverRow(row)
        if (card is HowDoesItWorkView) {
            card.setSelfRemovalRunnable { remove(row) }
        }
    }

    private fun remove(row: DiscoverRow) {
        val index = items.indexOf(row)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        onItemClick?.run()
    }

    companion object {
        private const val TYPE_HOW_IT_WORKS = 0
        private const val TYPE_CAREERS = 1
    }
}

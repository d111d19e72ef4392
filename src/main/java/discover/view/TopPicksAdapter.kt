package discover.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.DiscoverItem
import model.DiscoverItemWrapper

/**
 * The cards of a top-picks carousel: an item card ([FilledDiscoverItemView]) for each Item and a
 * "see more" card ([TopPicksMoreView]) for a [DiscoverItemWrapper]. A tap on a card goes to
 * [onItemClick] with the card, a tap on a heart to [onFavoriteClick] with the card's entry.
 */
class TopPicksAdapter : RecyclerView.Adapter<TopPicksAdapter.CardHolder>() {

    class CardHolder(val card: DiscoverItemBaseView) : RecyclerView.ViewHolder(card)

    val items = ArrayList<DiscoverItem>()

    /** How the bucket is shown (TOP3, FAVORITES, RECOMMENDATIONS, ...), as the server sent it. */
    var displayType: String? = null
        private set

    var fillerType: String? = null
        private set

    var onItemClick: ((DiscoverItemBaseView) -> Unit)? = null
    var onFavoriteClick: ((DiscoverItem) -> Unit)? = null

    fun submitItems(items: List<DiscoverItem>?, displayType: String?, fillerType: String?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        this.displayType = displayType
        this.fillerType = fillerType
        notifyDataSetChanged()
    }

    /** The section the items are opened from: the bucket's display type. */
    fun sectionName(): String? = displayType

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is DiscoverItemWrapper) TYPE_MORE else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = if (viewType == TYPE_MORE) TopPicksMoreView(parent.context) else FilledDiscoverItemView(parent.context)
        card.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val entry = items[position]
        val card = holder.card
        card.setItem(entry)
        card.itemOnClickListener = { onItemClick?.invoke(card) }
        card.favoriteOnClickLister = { onFavoriteClick?.invoke(entry) }
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_MORE = 1
    }
}

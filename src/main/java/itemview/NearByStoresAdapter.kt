/*
 * Shows one FilledDiscoverItemView card per entry of items, in list order, each sized to its
 * content. Binding a row sets the card's item and two click lambdas that capture that position's
 * item. A recycled card therefore always acts on the item it currently shows. A heart tap passes
 * the item to onFavoriteClick; a card tap opens the item screen.
 */
package itemview

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppHelpers
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import discover.view.FilledDiscoverItemView
import model.DiscoverItem

/**
 * The item screen's "nearby" row: an item card per item; a tap opens that item, a heart tap goes
 * to [onFavoriteClick].
 */
class NearByStoresAdapter(
    private val items: List<Item>,
    private val onFavoriteClick: (DiscoverItem) -> Unit,
) : RecyclerView.Adapter<NearByStoresAdapter.CardHolder>() {

    class CardHolder(val card: FilledDiscoverItemView) : RecyclerView.ViewHolder(card)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = FilledDiscoverItemView(parent.context)
        card.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        val card = holder.card
        card.setItem(item)
        // Assigning on every bind replaces the lambdas left by the card's previous row.
        card.favoriteOnClickLister = { onFavoriteClick(item) }
        card.itemOnClickListener = {
            val itemId = item.information.itemId
            if (itemId.isNotEmpty()) {
                // The card's context may be a wrapper; findActivity walks to the activity that
                // openItem needs.
                val activity = FragmentComponentManager.findActivity(card.context) as Activity
                AppHelpers.openItem(activity, itemId, null, null, null, false, false, false, null, null, 0)
            }
        }
    }
}

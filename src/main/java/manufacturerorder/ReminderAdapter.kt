package manufacturerorder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.reminder.OrderCardBase
import com.app.tgtg.model.remote.Order

/**
 * The cards of the parcel order screen, one card view per row. Each card shows [order]; setting
 * it rebinds every card.
 */
class ReminderAdapter : RecyclerView.Adapter<ReminderAdapter.CardHolder>() {

    class CardHolder(val card: OrderCardBase) : RecyclerView.ViewHolder(card)

    private val cards = ArrayList<OrderCardBase>()

    var order: Order? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun submitItems(items: List<OrderCardBase>) {
        cards.clear()
        cards.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    /** Each card is its own view type, so the holder made for a position holds that card. */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = cards[viewType]
        (card.parent as? ViewGroup)?.removeView(card)
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        order?.let { holder.card.bindOrder(it) }
    }
}

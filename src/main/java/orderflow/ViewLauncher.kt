package orderflow

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.reminder.OrderCardBase
import com.app.tgtg.model.remote.Order

/**
 * The order screen's list: each row is one order card view (status, what's next, reminder,
 * upsell ...), bound to the current [order]. While [enabled] is false the cards take no touches.
 */
class ViewLauncher : RecyclerView.Adapter<ViewLauncher.CardHolder>() {

    @JvmField
    val items = ArrayList<OrderCardBase>()

    @JvmField
    var order: Order? = null

    @JvmField
    var enabled: Boolean = true

    private var typeBase = 0

    fun setItems(cards: List<OrderCardBase>) {
        typeBase += items.size
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    /** Each card is its own view type, so a card view is used by one row only. */
    override fun getItemViewType(position: Int): Int = typeBase + position

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = items[viewType - typeBase]
        (card.parent as? ViewGroup)?.removeView(card)
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items[position]
        order?.let { card.bindOrder(it) }
        card.isEnabled = enabled
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)
}

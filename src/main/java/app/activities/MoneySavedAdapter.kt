/*
 * Pages through the money-saved months: setItems replaces the whole list and redraws every page,
 * each page is inflated at the pager's width, and binding fills the month label, amount and bag
 * count, then wires the arrows to MoneySavedItemListener.
 */
package app.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import config.FeatureFlags
import java.text.DateFormatSymbols

/** One page a month of the money-saved history, with arrows to the neighbouring months. */
class MoneySavedAdapter(val listener: MoneySavedItemListener) : RecyclerView.Adapter<MoneySavedAdapter.Holder>() {

    val items: ArrayList<MoneySavedResponse.Month> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val month: TextView = view.findViewById(R.id.tvMonth)
        val moneySaved: TextView = view.findViewById(R.id.tvMoneySaved)
        val bagCount: TextView = view.findViewById(R.id.tvMagicBagCount)
        val previous: View = view.findViewById(R.id.btnPrevious)
        val next: View = view.findViewById(R.id.btnNext)
    }

    fun setItems(months: List<MoneySavedResponse.Month>) {
        items.clear()
        items.addAll(months)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.money_saved_item, parent, false)
        // Each page takes the parent's measured width so one month fills the pager; before layout
        // that width is 0 and the page falls back to MATCH_PARENT.
        view.layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val month = items[position]
        // Month 3 maps to months[2] of the default locale's names; a null month or one outside
        // 1..12 gives an empty name.
        val monthName = month.month?.takeIf { it in 1..12 }?.let { DateFormatSymbols.getInstance().months[it - 1] }.orEmpty()
        // Missing parts are dropped before joining, so with no name only the year shows, and with
        // neither the label is empty.
        holder.month.text = listOfNotNull(monthName.ifEmpty { null }, month.year?.toString()).joinToString(" ")
        holder.moneySaved.text = FeatureFlags.formatPrice(month.moneySaved, 1)
        holder.bagCount.text = holder.itemView.context.getString(R.string.money_saved_bag_count, month.magicBagCount)
        // The position is read at tap time, not bind time, so it follows later moves; it is
        // RecyclerView.NO_POSITION once the page has left the adapter.
        holder.previous.setOnClickListener { listener.onPreviousItem(holder.bindingAdapterPosition) }
        holder.next.setOnClickListener { listener.onNextItem(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

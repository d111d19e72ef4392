/*
 * Binds one month's orders into cards showing title, logo, purchase date and a status block chosen
 * by OrderState. Each bind first resets the shared views (collect info, not-collected label, 6dp
 * top margin), and then the state branch sets the logo border, status icon, pickup text, labels or
 * rating stars. Manufacturer orders, those whose orderType is "MANUFACTURER", show the item name
 * and skip the pickup window. A click on a card passes its order to
 * ItemClickCallback.onOrderClicked.
 */
package app.orderlist

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import util.DateParser
import util.ViewUtils
import databinding.OrderListItemNewBinding
import java.text.ParseException

class OrderListAdapter(
    private val itemList: List<Order>,
    private val itemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class OrderViewHolder(val binding: OrderListItemNewBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OrderListItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only OrderViewHolder, so this cast matches every holder it
        // receives.
        val viewHolder = holder as OrderViewHolder
        val order = itemList[position]
        // The literal comes first, so a null orderType simply yields false.
        val itemOrder = "MANUFACTURER" == order.orderType
        val binding = viewHolder.binding
        // The stars are held in order, star1 at index 0 up to star5 at index 4, which the rating
        // fill relies on.
        val stars = binding.run { arrayOf(star1, star2, star3, star4, star5) }.asIterable()


        binding.title.text = if (itemOrder) {
            order.itemName
        } else {
            order.storeNameAndBranch
        }

        // Holders are recycled, so the previous card's logo is cleared before the new load.
        ViewUtils.clearImage(binding.ivStoreLogo)
        ViewUtils.loadImage(
            binding.root.context as Activity,
            order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl,
            binding.ivStoreLogo
        )

        // If the date fails to parse, the raw timeOfPurchase string goes into the label, and the
        // exception is logged.
        try {
            val pattern = binding.root.context.getString(R.string.order_list_item_label_purchased_on)
            val formattedDate = DateParser.formatDate(binding.root.context, order.timeOfPurchase)
            binding.purchasedOn.text = String.format(pattern, formattedDate)
        } catch (e: ParseException) {
            val pattern = binding.root.context.getString(R.string.order_list_item_label_purchased_on)
            binding.purchasedOn.text = String.format(pattern, order.timeOfPurchase)
            ViewUtils.logException(e)
        }

        // These resets undo settings left from a previously bound order. The branches below switch
        // them back on where needed.
        binding.collectInfo.visibility = View.GONE
        binding.notCollected.visibility = View.GONE
        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ViewUtils.dpToPx(6)

        // A null state only logs, so the card keeps the reset defaults plus whatever the recycled
        // views last showed.
        when (order.state) {
            null -> Log.d("OrderListItemAdapter", "Orderstate is null")
            OrderState.ACTIVE, OrderState.SHIPPED -> {
                binding.ivStoreLogo.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                binding.stars.visibility = View.GONE
                // pickupStart is worked out for every active or shipped order but is used only in
                // the non-manufacturer branch.
                val pickupStart: String? =
                    DateParser.formatDate(binding.root.context, order.pickupInterval?.intervalStart)

                if (itemOrder) {
                    binding.tvStatus.visibility = View.GONE
                    binding.statusIcon.setImageResource(R.drawable.order_list_status_collected)
                } else {
                    binding.statusIcon.setImageResource(R.drawable.order_list_status_reserved)
                    // A non-manufacturer active order without a pickup interval shows no pickup window.
                    val interval = order.pickupInterval
                    if (interval == null) {
                        binding.tvStatus.visibility = View.GONE
                    } else {
                        // The template is filled with the pickup date, then the start time and the
                        // end time of the interval.
                        binding.tvStatus.text = String.format(
                            binding.root.context.getString(R.string.order_status_collect_info_certain_date),
                            pickupStart,
                            DateParser.formatTime(binding.root.context, interval.intervalStart),
                            DateParser.formatTime(binding.root.context, interval.intervalEnd)
                        )
                        binding.tvStatus.visibility = View.VISIBLE
                        binding.collectInfo.visibility = View.VISIBLE
                    }
                }

                // Active and shipped cards get a 16dp top margin in place of the 6dp default.
                binding.cancelledLabel.visibility = View.GONE
                (binding.container.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ViewUtils.dpToPx(16)
            }

            OrderState.REDEEMED, OrderState.DELIVERED -> {
                binding.ivStoreLogo.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_green_border_circle_bg
                )
                binding.statusIcon.setImageResource(R.drawable.order_list_status_collected)
                binding.tvStatus.visibility = View.GONE
                binding.cancelledLabel.visibility = View.GONE
                // Stars appear only for orders that can be rated.
                if (!order.canBeRated) {
                    binding.stars.visibility = View.GONE
                } else {
                    binding.stars.visibility = View.VISIBLE
                    val overallRating: Int? = order.overallRating
                    // A rated order with a null rating falls through to all stars deselected.
                    if (order.isRated && overallRating != null) {
                        // For example, a rating of 3 selects indices 0 to 2 and deselects 3 and 4.
                        stars.forEachIndexed { index, view ->
                            view.setImageResource(if (index < overallRating) R.drawable.order_list_star_selected else R.drawable.order_list_star_deselected)
                        }
                    } else {
                        stars.forEach { star -> star.setImageResource(R.drawable.order_list_star_deselected) }
                    }
                }
            }

            OrderState.REFUNDED_OR_CANCELLED -> {
                binding.ivStoreLogo.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_red_border_circle_bg
                )
                binding.statusIcon.setImageResource(R.drawable.order_list_status_cancelled)
                binding.stars.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.cancelledLabel.visibility = View.GONE
                // The purchased-on text set above is overwritten with the cancelled-on label,
                // using the same timeOfPurchase value and the same fallback.
                try {
                    val pattern = binding.root.context.getString(R.string.order_list_item_label_cancelled_on)
                    val formattedDate = DateParser.formatDate(binding.root.context, order.timeOfPurchase)
                    binding.purchasedOn.text = String.format(pattern, formattedDate)
                } catch (e: ParseException) {
                    val pattern = binding.root.context.getString(R.string.order_list_item_label_cancelled_on)
                    binding.purchasedOn.text = String.format(pattern, order.timeOfPurchase)
                    ViewUtils.logException(e)
                }
            }

            OrderState.UNREDEEMED -> {
                binding.ivStoreLogo.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_red_border_circle_bg
                )
                binding.statusIcon.setImageResource(R.drawable.order_list_status_unredeemed)
                binding.stars.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                // Of all the states, UNREDEEMED alone shows cancelledLabel.
                binding.cancelledLabel.visibility = View.VISIBLE
                binding.notCollected.visibility = View.GONE
            }
            OrderState.NOT_COLLECTED -> {
                binding.ivStoreLogo.background = AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                binding.statusIcon.setImageResource(R.drawable.order_list_status_unredeemed)
                binding.stars.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.cancelledLabel.visibility = View.GONE
                binding.notCollected.visibility = View.VISIBLE
            }
            else -> {}
        }

        // The listener is set again on each bind so that it captures this position's order and not
        // a recycled one.
        binding.container.setOnClickListener { _ ->
            itemClickCallback.onOrderClicked(order = order)
        }
    }
}

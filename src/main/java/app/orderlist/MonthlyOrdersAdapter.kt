/*
 * Lists paged months of orders, each month row holding its own vertical RecyclerView backed by an
 * OrderListAdapter over that month's orders. LoadMoreAdapter is given the same months list and
 * callback; rows of dataViewType become MonthlyOrderViewHolder and view type 0 the loading footer.
 * updateOrder changes matching Order objects in place and then asks RecyclerView to rebind the
 * month row, so the rebind builds a new inner adapter over the changed orders.
 */
package app.orderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import util.DateParser
import databinding.OrderListMonthItemBinding
import app.databinding.LoadItemBinding as LoadingItemBinding
import ui.paging.LoadMoreAdapter

class MonthlyOrdersAdapter(
    private val itemChangedCallback: ItemClickCallback,
    private val months: MutableList<MonthlyOrders?>?
) : LoadMoreAdapter<MonthlyOrders>(
    itemChangedCallback,
    months
) {

    class MonthlyOrderViewHolder(
        private val binding: OrderListMonthItemBinding,
        private val itemClickedCallback: ItemClickCallback
    ) : ItemViewHolder<MonthlyOrders?>(binding, itemClickedCallback) {

        override fun bind() {}

        override fun bindItem(item: MonthlyOrders?) {
            item?.run {
                // Month and year must be set on every non-null item, because the !! throws
                // otherwise.
                binding.month.text = DateParser.formatMonthYear(this.month!!, this.year!!)
                // The month's magicBagCount fills the format slot of the bags-saved string.
                binding.tvMagicBagsSaved.text = String.format(
                    binding.tvMagicBagsSaved.context.getString(R.string.order_list_magic_bags_saved),
                    magicBagCount
                )
                binding.recyclerView.setHasFixedSize(true)
                // A new inner adapter is made on every bind. It keeps a reference to this month's
                // orderList, so in-place edits from updateOrder show on the next bind.
                val mAdapter = OrderListAdapter(orderList, itemClickedCallback)
                binding.recyclerView.adapter = mAdapter
                val mLayoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = mLayoutManager
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreAdapter.BaseViewHolder =
        when (viewType) {
            dataViewType -> {
                MonthlyOrderViewHolder(
                    OrderListMonthItemBinding.inflate(LayoutInflater.from(parent.context)),
                    itemChangedCallback
                )
            }
            // View type 0 is the loading footer. Any type other than this and dataViewType fails
            // through error().
            0 -> {
                LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.context)))
            }
            else -> error("view not set")
        }


    // Applies the new state and rating to every order with this id and refreshes its month row.
    fun updateOrder(
        orderId: String,
        rating: Int? = null,
        state: OrderState? = null
    ) {
        // A null or empty months list makes the update do nothing.
        if (months?.isEmpty() == false) {
            for (mNew in months!!.indices) {
                if (months[mNew] != null) {
                    for (orderIndex in months[mNew]!!.orderList.indices) {
                        val order = months[mNew]!!.orderList[orderIndex]
                        if (order.orderId == orderId) {
                            if (state != null) {
                                order.state = state
                            }
                            // Any non-null rating, including 0, marks the order as rated.
                            if (rating != null) {
                                order.isRated = true
                                order.overallRating = rating
                            }
                            // The month's index in the list is used as the adapter position. A
                            // month with two orders sharing the id is notified twice.
                            notifyItemChanged(mNew)
                        }
                    }
                }
            }
        }
    }
}

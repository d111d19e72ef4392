package app.orderlist

import android.view.View
import android.widget.TextView
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order
import events.Event
import network.CallResult
import app.db.dao.UserSession

class OrderListLoadedFunction(private val activity: OrderListActivity) : (List<Order>) -> Unit {
    override fun invoke(list: List<Order>) {
        // Runs for empty pages too, so refreshing ends either way.
        activity.finishRefreshing()
        if (list.isNotEmpty()) {
            activity.adapter.addItems(list)

            activity.binding.content.visibility = View.VISIBLE
            activity.binding.emptyState.visibility = View.GONE

            activity.binding.content.visibility = View.VISIBLE
            (activity.binding.header.magicBagCount as TextView).text =
                UserSession.getImpact().magicBagCount.toString()

        } else {
            // An empty page reports Retry only while totalPages is null. Once it is set, an empty
            // page changes nothing.
            if (activity.viewModel.totalPages == null)
                activity.viewModel.resultState.value =
                    Event(CallResult.Retry(EmptyUnitFunction))
        }
    }
}

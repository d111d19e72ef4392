/*
 * Handles a loaded page of monthly orders. It stops the loading indicator first. For a non-empty
 * page, it hands the months to the activity's adapter, shows the list, hides the error view and
 * writes the bag count from UserSession impact into the bottom navigation. For an empty page, it
 * may post a NoOrders result with a no-op action through the view model's resultState.
 */
package app.orderlist

import android.view.View
import android.widget.TextView
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.MonthlyOrders
import common.Resource as Event
import model.CallResult
import app.db.dao.UserSession

class OrderListLoadedFunction(private val activity: OrderListActivity) : (List<MonthlyOrders>) -> Unit {
    override fun invoke(list: List<MonthlyOrders>) {
        activity.stopLoading()
        if (list.isNotEmpty()) {
            activity.adapter.addItems(list)

            activity.binding.rvOrders.visibility = View.VISIBLE
            activity.binding.errorView.visibility = View.GONE

            activity.binding.rvOrders.visibility = View.VISIBLE
            (activity.binding.bottomNav.magicBagCount as TextView).text =
                UserSession.getImpact().magicBagCount.toString()

        } else {
            // An empty page reports NoOrders only while totalPages is null. Once it is set, an empty
            // page changes nothing.
            if (activity.viewModel.totalPages == null)
                activity.viewModel.resultState.value =
                    Event(CallResult.NoOrders(EmptyUnitFunction))
        }
    }
}

/*
 * Action run for the no-orders state. It sends a save-bag analytics event through the view model's
 * tracker, with Source and First_Bag set. It then shows a cancelable InfoSheet of kind DISCOVER
 * over the activity.
 */
package app.orderlist

import analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import util.ExitDialog as InfoSheet

class SaveBagTrackingFunction(
    private val viewModel: OrderListViewModelNew,
    private val activity: OrderListActivity
) : () -> Unit {
    override fun invoke() {
        val tgtgEvent = HashMap<String, Any?>()
        tgtgEvent["Source"] = "Impact_Tracking"
        tgtgEvent["First_Bag"] = true
        viewModel.tracker.track(AnalyticsEvent.ACTION_SAVE_BAG, tgtgEvent)

        val sheet = InfoSheet(activity)
        sheet.kind = InfoSheet.InfoSheetKind.DISCOVER
        sheet.isCancelable = true

        sheet.show()

    }
}

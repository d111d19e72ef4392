/*
 * Cancels a pending third-party payment from the waiting dialog: it notifies either the registered
 * cancel listener or the hosting activity, logs an analytics event and dismisses the dialog.
 */
package app.checkout.address

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Handler
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

class CancelOrderAction(
		private val fragment: WaitingThirdPartyDialog,
		private val orderId: String?
) : () -> Unit {
	override fun invoke() {
		// With no dialog, nothing is notified, logged or dismissed.
		fragment.dialog?.let { dialog ->
			if (fragment.cancelListener != null) {
				fragment.cancelListener?.onCancel(orderId)
			} else {
				// DonationActivity closes its payment fragment after 500 ms; other activity types
				// get no call.
				when (val activity = fragment.activity) {
					is ItemViewActivity -> activity.onCancel(orderId)
					is DonationActivity -> Handler().postDelayed({ activity.dismissPaymentFragment() }, 500)
				}
			}

			Analytics.instance.trackEvent(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, "Order_Id", orderId
					?: "")

			dialog.dismiss()
		}
	}
}

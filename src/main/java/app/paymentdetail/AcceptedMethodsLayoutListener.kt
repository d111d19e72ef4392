package app.paymentdetail

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Runs once the row of accepted payment-type icons ([paymentsLayout]) has been measured: icons
 * that do not fit in the row's width are hidden, so the row never overflows. [methods] are the
 * payment methods the row was built from.
 */
class AcceptedMethodsLayoutListener(
    private val paymentsLayout: View,
    private val activity: PaymentDetailActivity,
    private val methods: ArrayList<PaymentMethods>?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        paymentsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val row = paymentsLayout as? ViewGroup ?: return
        val available = row.width - row.paddingLeft - row.paddingRight
        var used = 0
        for (i in 0 until row.childCount) {
            val icon = row.getChildAt(i)
            val params = icon.layoutParams as? ViewGroup.MarginLayoutParams
            used += icon.width + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
            icon.visibility = if (used <= available) View.VISIBLE else View.GONE
        }
    }
}

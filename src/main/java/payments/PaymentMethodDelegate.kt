package payments

import android.view.View
import adapters.DelegateAdapter
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

/**
 * Tap handler of the saved payment method rows of [activity]. A saved method has no screen or
 * action of its own here, so a tap changes nothing.
 */
class PaymentMethodDelegate(private val activity: PaymentDetailActivity) :
    Function4<View, DelegateAdapter<PaymentMethodItem>, PaymentMethodItem, Int, Unit> {

    override fun invoke(view: View, adapter: DelegateAdapter<PaymentMethodItem>, item: PaymentMethodItem, position: Int) {
    }
}

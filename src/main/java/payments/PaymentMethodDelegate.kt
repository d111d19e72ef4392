package payments

import android.view.View
import adapters.DelegateAdapter
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

/**
 * Tap handler of the saved payment method rows of [activity]: a saved method has no screen of its
 * own here, and its row's one action is the trash icon, which removes the card.
 */
class PaymentMethodDelegate(private val activity: PaymentDetailActivity) :
    Function4<View, DelegateAdapter<PaymentMethodItem>, PaymentMethodItem, Int, Unit> {

    override fun invoke(view: View, adapter: DelegateAdapter<PaymentMethodItem>, item: PaymentMethodItem, position: Int) {
        activity.deleteCard(item.paymentMethods, if (adapter === activity.activeVouchersAdapter) position else -1)
    }
}

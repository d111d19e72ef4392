/*
 * A tap on a voucher row starts VoucherDetailActivity for that voucher and plays a right-to-left
 * slide between the two screens.
 */
package payments

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import vouchers.VoucherItem

/** Opens the details of the tapped voucher ("voucher_id"); vouchers without an id open nothing. */
class VoucherSelectionHandler(private val activity: PaymentDetailActivity) : (VoucherItem) -> Unit {
    override fun invoke(item: VoucherItem) {
        val voucherId = item.voucher.id ?: return
        activity.startActivity(
            Intent(activity, VoucherDetailActivity::class.java).putExtra("voucher_id", voucherId)
        )
        // This must come right after startActivity, since it only replaces the transition of the
        // launch just requested.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}

/*
 * Shows a banner for the first active voucher and reports whether one was shown. A null fetch
 * result or no active voucher gives false.
 */
package app.main

import main.MainPresenter
import com.app.tgtg.model.remote.voucher.VoucherState

internal suspend fun MainPresenter.checkVouchers(): Boolean {
    val response = repository.fetchVouchers() ?: return false
    for (voucher in response.vouchers!!) {
        if (voucher.state == VoucherState.ACTIVE) {
            // Details are fetched only for this voucher, and then the loop ends.
            val voucherDetail = repository.fetchVoucherDetails(voucher.id!!)
            val title = voucherDetail.name ?: ""
            val description = voucherDetail.shortDescription ?: ""
            view.showVoucherBanner(title, description) {
                router.openVoucher(voucherDetail)
            }
            return true
        }
    }
    return false
}

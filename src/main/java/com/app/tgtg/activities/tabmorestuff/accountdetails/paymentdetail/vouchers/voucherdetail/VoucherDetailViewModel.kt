/*
 * Gives the voucher detail screen two ways to get a voucher: the copy stored in its saved state,
 * or a fresh fetch by id through the repository.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.discover2.VoucherRepository
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

class VoucherDetailViewModel(
        var savedStateHandle: SavedStateHandle,
        private val voucherRepository: VoucherRepository,
) : ViewModel() {
    /**
     * Reads the "voucher" key from the saved state and returns null when nothing was stored under
     * it.
     */
    fun getVoucher(): VoucherDetails? = savedStateHandle.get("voucher")

    /** Loads the voucher's current details from the server. */
    suspend fun loadVoucher(voucherId: String): VoucherDetails = voucherRepository.getVoucherDetails(voucherId)
}

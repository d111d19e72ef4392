package app.discover2

import app.api.ApiService
import app.auth.RetryDelay
import app.db.dao.UserSession
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse

/**
 * The user's vouchers, through the voucher calls of [ApiService] behind the 401 gate. Failures
 * reach the caller; a refused code is an HttpException whose body names the reason (read it with
 * app.error.ErrorInfo.asErrorInfo).
 */
class VoucherRepository(
    private val apiService: ApiService,
    private val userSession: UserSession = UserSession.instance,
) {

    /** The user's vouchers; empty when there are none. */
    suspend fun getVouchers(): Array<Voucher> =
        RetryDelay.call { apiService.listVouchers(VoucherListRequest(userSession.getUserId())) }.vouchers
            ?: emptyArray()

    /** One voucher's details. */
    suspend fun getVoucherDetails(voucherId: String): com.app.tgtg.model.remote.voucher.response.VoucherDetails =
        RetryDelay.call {
            apiService.getVoucherDetails(voucherId, com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest(userSession.getUserId()))
        }

    /** Adds the voucher with the code the user typed, as typed. */
    suspend fun addVoucher(code: String): AddVoucherResponse =
        RetryDelay.call { apiService.addVoucher(AddVoucherRequest(code)) }
}

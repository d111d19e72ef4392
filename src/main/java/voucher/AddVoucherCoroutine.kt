package voucher

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.error.ErrorInfo
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Started by the add-voucher submit (AddVoucherClickListener) in the activity's scope: adds the
 * code through the screen's view model. An accepted code finishes the screen with RESULT_OK; a
 * code the server refuses shows the invalid-voucher message, any other failure the generic one.
 */
class AddVoucherCoroutine(
    private val activity: AddVoucherActivity,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same view model instance the activity gets through viewModels().
        val viewModel = ViewModelProvider(activity)[AddVoucherViewModel::class.java]
        val response = try {
            viewModel.voucherRepository.addVoucher(code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.showMessage(
                if (ErrorInfo.asErrorInfo(e) != null) R.string.voucher_add_error_invalid_voucher
                else R.string.generic_err_undefined_error
            )
            return
        }
        if (response.state != null && response.state != "SUCCESS") {
            activity.showMessage(R.string.voucher_add_error_invalid_voucher)
            return
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

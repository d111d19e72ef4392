/*
 * Shows a screen where the user either takes a refund to the original payment or refuses it, sends
 * that choice through the view model and reacts to the outcome. Each button calls requestRefund,
 * which checks connectivity, shows a progress dialog and submits the choice in a coroutine on the
 * main dispatcher. A non-null response records an analytics event and shows the popup, while a
 * null response shows a busy-server toast. Any thrown error hides the dialog and is passed to
 * ViewUtils.showError.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import analytics.AnalyticsEvent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import dagger.hilt.android.AndroidEntryPoint
import databinding.AutoRefundBinding
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.checkout.address.ProgressController
import app.api.isHttpErrorWithCode
import app.popup.MessageSentPopup
import app.auth.RetryDelay
import util.ViewUtils

@AndroidEntryPoint
class AutoRefundActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    private val viewModel : AutoRefundViewModel by viewModels()

    /**
     * Built lazily, so the dialog is only created on the first refund request.
     */
    private val loadingDialog: ProgressController by lazy { ProgressController(this) }

    private val biometricHelper by lazy { MessageSentPopup(this) }

    private lateinit var binding : AutoRefundBinding

    // Shows the confirmation popup for the chosen refund; 4 is used for the original payment
    private fun authenticate(requestCode: Int) {
        // The positive action is set before show, so it is in place when the popup appears; only
        // request code 4 also reports RESULT_OK to the caller.
        biometricHelper.onPositiveClick = if (requestCode == 4) {
            Runnable {
                setResult(RESULT_OK)
                finish()
            }
        } else {
            Runnable {
                finish()
            }
        }
        biometricHelper.show(requestCode, true)
    }

    fun requestRefund(type: RefundType) {
        if (!ViewUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
        } else {
            loadingDialog.show(binding.root)
            launch(Dispatchers.Main) {
                try {
                    RetryDelay.prepare()
                    val response = try {
                        viewModel.requestRefund(type)
                    } catch (e: Exception) {
                        // Rethrows unless the error is an HTTP 401 and RetryDelay.refreshToken()
                        // returns true, so only one retry happens; a failed retry falls through to
                        // the outer catch.
                        if (!e.isHttpErrorWithCode(HttpURLConnection.HTTP_UNAUTHORIZED) || !RetryDelay.refreshToken()) {
                            throw e
                        }
                        viewModel.requestRefund(type)
                    }
                    // Hiding here covers both the null and non-null paths; the error path hides
                    // the dialog separately.
                    loadingDialog.hide()
                    if (response != null) {
                        viewModel.analytics.track(AnalyticsEvent.ACTION_COMPENSATION_SELECTED, "Answer", true)
                        when (type) {
                            RefundType.ORIGINAL_PAYMENT -> authenticate(4)
                            // Request code 2 leads to a popup whose positive action finishes
                            // without setting a result.
                            RefundType.REFUSE_REFUND        -> authenticate(2)
                            else                            -> {}
                        }
                    } else {
                        Toast.makeText(this@AutoRefundActivity, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Throwable) {
                    loadingDialog.hide()
                    ViewUtils.showError(this@AutoRefundActivity, e)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Result 1002 lets the caller tell a back press apart from RESULT_OK.
        setResult(1002)
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNegative.setOnClickListener { requestRefund(RefundType.REFUSE_REFUND) }

        binding.btnPositive.setOnClickListener { requestRefund(RefundType.ORIGINAL_PAYMENT) }
        // Runs on every onCreate, so a recreated activity tracks the screen again.
        viewModel.analytics.trackScreen(AnalyticsEvent.SCREEN_COMPENSATION)
        onContentReady()
    }

}

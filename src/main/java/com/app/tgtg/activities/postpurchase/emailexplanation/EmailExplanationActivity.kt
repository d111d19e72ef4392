/*
 * Asks after a purchase whether the user wants order confirmations by email, then opens the
 * receipt. onCreate reads the receipt id and destinations from the intent and wires both buttons
 * to onOptInChoice. Either answer, like the back button, marks the explanation as seen. A yes with
 * a receipt id starts a background request to email this order's confirmation, and the receipt
 * opens at once without waiting for that request.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.R
import base.BaseActivity
import app.databinding.ActivityEmailBinding
import navigation.ReceiptNavigator
import settings.setMailExplanationSeen
import ui.ClickListener
import app.api.ApiClient
import app.auth.RetryDelay
import app.db.dao.UserSession
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailExplanationActivity : BaseActivity() {

    companion object {
        const val UNSET_INDEX = 0
    }

    private lateinit var binding: ActivityEmailBinding
    private var receiptId: String ?= null
    /**
     * Exposed to Java callers as a plain public field, with no getter or setter.
     */
    @JvmField
    var destinations: ArrayList<String>? = null

    override fun onBackPressed() {
        super.onBackPressed()
        setMailExplanationSeen(true)
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")

        binding= ActivityEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(getString(R.string.email_order_opt_in_title))
        binding.tvInfo.setText(getString(R.string.email_order_opt_in_description))
        binding.btnYes.setText(getString(R.string.email_order_opt_in_btn_yes))
        binding.btnNo.setText(getString(R.string.email_order_opt_in_btn_no))
        binding.ivTop.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mail_opt_in))
        Analytics.trackScreen(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)
        //Observe any Click Events on the YES and NO Buttons
        binding.btnYes.setOnClickListener(ClickListener { onOptInChoice(true) })
        binding.btnNo.setOnClickListener(ClickListener { onOptInChoice(false) })
        // Any event from eventStream() closes this screen; addDisposable ties the subscription to the
        // activity.
        addDisposable(eventStream().subscribe { finish() })
    }

    /**
     * This method handles the click events from the YES and NO Buttons
     */
    fun onOptInChoice(isOptIn : Boolean){
        // Either answer counts as seen; yes asks for this order's confirmation at the user's address.
        setMailExplanationSeen(true)
        // Copied to a local val so that the null check holds for the value the coroutine captures.
        val receipt = receiptId
        if (isOptIn && receipt != null) {
            val email = UserSession.instance.currentUserData().email
            // This scope is not tied to the activity, so the request can outlive the screen.
            // runCatching drops any failure that escapes RetryDelay.call.
            CoroutineScope(Dispatchers.IO).launch {
                // Reuses the shared ApiClient, creating one with true and storing it when none
                // exists yet.
                runCatching { RetryDelay.call { (ApiClient.instance ?: ApiClient(true).also { ApiClient.instance = it }).apiService.sendOrderConfirmedEmail(receipt, OrderConfirmedEmailRequest(email)) } }
            }
        }
        // The receipt id may still be null here, and destinations are passed as a fresh ArrayList
        // copy.
        ReceiptNavigator.openReceipt(this@EmailExplanationActivity,receiptId,destinations?.let { ArrayList(it) })
    }


}

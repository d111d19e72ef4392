/*
 * Sends a support message and acts once on each answer. send checks that the text is not blank and
 * hands it to the view model. The observer compares each result with handledResult, because
 * LiveData hands its last value to every new observer. The "resultHandled" flag in the saved state
 * carries this across recreation, so a popup or the refund screen does not open a second time. A
 * successful answer opens either the refund screen or the sent popup; a failure shows a toast.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.listeners.CallbackDispatcher
import app.popup.MessageSentPopup
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import util.ViewUtils

/**
 * The contact form, opened with the "entryData" extra (an order or a general question). A sent
 * message ends in a confirmation popup, or in the automatic-refund screen when the server offers
 * one (that screen's result 1002 closes this one too).
 */
class ContactUsActivity : BaseActivity() {

    val viewModel: ContactUsViewModel by viewModels()

    private lateinit var helperBox: View
    private lateinit var helperTitle: TextView
    private lateinit var helperDescription: TextView
    private lateinit var messageField: EditText
    private lateinit var progressView: ProgressBar

    private var emailPopup: MessageSentPopup? = null

    /**
     * Holds the last result acted on; the result observer compares each delivery with it.
     */
    private var handledResult: Any? = null

    /**
     * Registration happens in a field initializer because the Activity Result API requires it
     * before the activity reaches STARTED.
     */
    private val refundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 0)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_us_view)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        helperBox = findViewById(R.id.helperBox)
        helperTitle = findViewById(R.id.helperTitle)
        helperDescription = findViewById(R.id.helperDescription)
        messageField = findViewById(R.id.messageField)
        progressView = findViewById(R.id.progressView)

        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.sendButton).setOnClickListener { send() }

        // The helper box starts out with the general-question texts.
        setHelperTitle(R.string.contact_us_helper_box_general_title)
        setHelperDescription(R.string.contact_us_helper_box_general_description)
        showHelperBox()

        // A null loading value hides the progress view.
        viewModel.loading.observe(this) { progressView.visibility = if (it == true) View.VISIBLE else View.GONE }
        // This has to come before observe: after recreation, the stored result is delivered at
        // once, and if the previous instance had already handled it, it is marked handled here so
        // it gets skipped.
        if (savedInstanceState?.getBoolean("resultHandled") == true) handledResult = viewModel.result.value
        viewModel.result.observe(this) { result ->
            if (result == handledResult) return@observe
            handledResult = result
            // onSuccess and onFailure are mutually exclusive, so each result leads to exactly one
            // of the two outcomes.
            result.onSuccess { onSent(it) }.onFailure {
                Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun send() {
        val message = messageField.text.toString()
        // A message of only spaces sends nothing and puts the focus back on the field.
        if (message.isBlank()) {
            messageField.requestFocus()
            return
        }
        viewModel.send(message)
    }

    private fun onSent(response: ConsumerSupportResponse) {
        // When a refund uuid is present, the whole response goes to the refund screen as
        // "supportTicketResponse". No popup is shown, and isCompleted is not set here.
        if (response.refundingUuid != null) {
            refundLauncher.launch(Intent(this, AutoRefundActivity::class.java).putExtra("supportTicketResponse", response))
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            return
        }
        // The ticket is marked completed before the popup appears.
        viewModel.isCompleted = true
        val popup = MessageSentPopup(this)
        // Both popup buttons do the same thing: they dismiss the popup and close the screen with
        // RESULT_OK.
        popup.onPositiveClick = Runnable { popup.dismiss(); finishSent() }
        popup.onNegativeClick = Runnable { popup.dismiss(); finishSent() }
        // An unverified address is shown for confirmation first.
        val state = if (viewModel.getUser().isUserEmailVerified) MessageSentPopup.TEAM_MESSAGE else MessageSentPopup.EMAIL_VIEW_BUT_NO_ACTION
        // The reference is kept so that onDestroy can dismiss the popup.
        emailPopup = popup
        popup.show(state, false)
    }

    private fun finishSent() {
        setResult(RESULT_OK)
        onBackPressed()
    }

    /** The popup that shows the user's email address (after sending). */
    fun getEmailPopup(): PopupWindow = emailPopup ?: MessageSentPopup(this).also { emailPopup = it }

    fun setHelperTitle(resId: Int) {
        helperTitle.setText(resId)
    }

    fun setHelperDescription(resId: Int) {
        helperDescription.setText(resId)
    }

    fun showHelperBox() {
        helperBox.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is true only when a result was handled and is still the current one; if no
        // result has been handled yet, it saves false.
        outState.putBoolean("resultHandled", handledResult != null && handledResult == viewModel.result.value)
    }

    override fun onDestroy() {
        // The popup is dismissed before destruction, so its window does not outlive the activity.
        emailPopup?.dismiss()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The slide-out animation runs for every close, including finishSent.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}

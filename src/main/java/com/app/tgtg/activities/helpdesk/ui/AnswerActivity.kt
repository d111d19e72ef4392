/*
 * Shows the answer to one help-center topic held by AnswerViewModel and opens other screens for
 * that topic's actions. onCreate checks that the view model has an faq and registers this activity
 * as the view model's callback. It then tracks the topic screen, fills the toolbar, question and
 * answer views, shows optional buttons and wires click listeners built around this activity. The
 * open* methods implement AnswerCallback: each starts its target screen with a right-to-left
 * slide, while back navigation slides left-to-right. onDestroy clears the callback reference.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import analytics.AnalyticsEvent
import app.contactus.ContactUsEntryData
import databinding.HelpDeskAnswerBinding
import app.db.dao.UserSession
import callbacks.AnswerCallback
import app.popup.AnswerActivityBase
import popup.AnswerBackClickListener
import popup.InstagramClickListener
import popup.NeedHelpClickListener
import popup.PositiveClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import util.setStatusBarColor
import app.navigation.AppHelpers.openInWebView
import extensions.setOnClickAction
import extensions.setVisible

class AnswerActivity : AnswerActivityBase(), AnswerCallback {
    private lateinit var binding: HelpDeskAnswerBinding
    private val viewModel: AnswerViewModel by viewModels()

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Runs the default back handling first, then applies the left-to-right slide so leaving
     * mirrors the right-to-left entry used by the open methods, and finish() ends the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun openOrderList() {
        // The order list and contact us share request code 1000, so a result handler cannot tell
        // them apart by code alone.
        startActivityForResult(
            Intent(this@AnswerActivity, OrderListActivity::class.java),
            1000
        )
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun openContactUs(entryData: ContactUsEntryData) {
        startActivityForResult(
            Intent(this@AnswerActivity, ContactUsActivity::class.java).apply {
                // The entry data travels under the "entryData" key, so ContactUsActivity has to
                // read it under that same name.
                putExtra("entryData", entryData)
            },
            1000
        )
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun openPrivacy() {
        startActivityForResult(
            Intent(this@AnswerActivity, PrivacyActivity::class.java),
            2
        )
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun openCareerPage(path: String, requestCode: Int) {
        // Shows the careers page in an in-app web view under the "career" key, with the careers
        // title string and the given path.
        openInWebView(this@AnswerActivity, "career", path, R.string.webview_careers_title, false)
    }

    override fun openStoreSignup() {
        startActivityForResult(
            Intent(this@AnswerActivity, StoreSignupActivity::class.java),
            710
        )
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(this, android.R.color.white)
        binding = HelpDeskAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without an faq there is nothing to show: the user gets a generic error toast and the
        // screen closes before any callback or listener is registered.
        if (viewModel.faq == null) {
            Toast.makeText(
                this,
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            finishAfterTransition()
        } else {
            // Gives the view model a reference to this activity as its AnswerCallback; onDestroy
            // sets it back to null.
            viewModel.callback = this
            if (viewModel.selectedTopic != null) {
                viewModel.tracker.trackEvent(
                    AnalyticsEvent.SCREEN_HELPCENTER_TOPIC,
                    "Topic", viewModel.selectedTopic!!.trackingValue
                )
            }
            // When the topic has its own action button, its label comes from btnTxt and the
            // need-help row is hidden, so only one call to action is offered.
            if (viewModel.selectedTopic!!.shouldShowBtn) {
                binding.btnPositive.setText(viewModel.selectedTopic!!.btnTxt!!)
                binding.btnPositive.visibility = View.VISIBLE
                binding.layoutNeedHelp.setVisible(false)
            }
            if (viewModel.selectedTopic!!.showInstagramBtn) {
                // The Instagram button stays hidden unless the session config has a non-empty
                // Instagram URL, even when the topic asks for it.
                val config = UserSession.session.config.instagramUrl
                if (!config.isNullOrEmpty()) {
                    binding.btnFollowOnInsta.visibility = View.VISIBLE
                    binding.btnFollowOnInsta.setOnClickAction(
                        InstagramClickListener(this@AnswerActivity)
                    )
                }
            }
            // A null category aborts with an exception rather than showing an untitled screen.
            val title = viewModel.faq?.category
                ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!")
            binding.toolbar.title.setText(title)
            binding.tvAnswer.setText(viewModel.selectedTopic!!.answer)
            // A title of 0 means the topic has no separate title, so title = 0 falls back to the
            // question text, while any other id is shown as is.
            binding.tvQuestion.setText(
                if (viewModel.selectedTopic!!.title != 0)
                    viewModel.selectedTopic!!.title
                else
                    viewModel.selectedTopic!!.question
            )
            binding.layoutNeedHelp.setOnClickAction(NeedHelpClickListener(this@AnswerActivity))
            binding.toolbar.ivToolbarBack.setOnClickAction(
                AnswerBackClickListener(
                    this@AnswerActivity
                )
            )
            binding.btnPositive.setOnClickAction(PositiveClickListener(this@AnswerActivity))
            // Runs last, after all views are filled and every listener is wired.
            onContentReady()
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy() because the view model can outlive this activity, for
        // example across a configuration change, and would otherwise keep a reference to it.
        viewModel.callback = null
        super.onDestroy()
    }
}

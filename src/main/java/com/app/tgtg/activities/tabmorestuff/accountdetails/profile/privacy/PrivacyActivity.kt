/*
 * Shows the privacy menu of the account profile and sends each row tap to a listener object built
 * around this activity. onCreate inflates the view binding, hides rows the current user should not
 * see and wires the click listeners. openAction in the companion starts PrivacyActionActivity with
 * an action string through this activity's result launcher. Results from that screen go to a
 * SwitchingCallback created with this activity, and both forward and back navigation set explicit
 * slide animations.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import base.BaseActivity
import activitybase.DeleteAccountListener
import activitybase.ExportDataListener
import activitybase.PrivacyLinkListener
import activitybase.ThirdPartyListener
import activitybase.TrackingListener
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.callbacks.SwitchingCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import databinding.PrivacyViewBinding
import app.db.dao.UserSession
import util.setStatusBarColor
import uiutils.isTrackingVisible
import extensions.setOnClickAction
import extensions.setVisible

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: PrivacyViewBinding

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; registering later, for example inside a click handler,
     * throws.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchingCallback(this, 5)::onActivityResult
    )

    // Override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        binding = PrivacyViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBarColor(this, android.R.color.white)
        binding.apply {
            toolbar.apply {
                title.setText(R.string.more_stuff_menu_item_privacy)
            }
            // The delete-account row is hidden for business users, so only non-business sessions
            // can reach the delete flow from this screen.
            miDeleteAccount.setVisible(!UserSession.get().user.isBusiness)
            miTracking.isVisible = isTrackingVisible(this@PrivacyActivity)
            // Click Listeners
            miDeleteAccount.setOnClickAction(DeleteAccountListener(this@PrivacyActivity))
            miExportData.setOnClickAction(ExportDataListener(this@PrivacyActivity))
            miPrivacyLink.setOnClickAction(PrivacyLinkListener(this@PrivacyActivity))
            miThirdParty.setOnClickAction(ThirdPartyListener(this@PrivacyActivity))
            miTracking.setOnClickAction(TrackingListener(this@PrivacyActivity))
            toolbar.backButton.setOnClickListener { onBackPressed() }
        }
        onContentReady()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    companion object {
        /** The index value a caller passes when it has none. */
        const val defaultIndex: Int = 0

        /**
         * Launching through activityLauncher rather than startActivity is what routes the finished
         * PrivacyActionActivity's result to the callback. The target screen reads the action
         * string from the ACTION extra, where DELETE_ACCOUNT selects the delete screen.
         */
        fun openAction(activity: PrivacyActivity, action: String) {
            val intent = Intent(activity, PrivacyActionActivity::class.java).apply {
                putExtra("ACTION", action)
            }
            activity.apply {
                activityLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
}

/*
 * Shows the account profile menu and wires each entry to its own click listener. On every start,
 * the activity pushes the session's current user data into the view model's live data, which the
 * observer registered in onCreate receives. onResume then refreshes the email flag from the
 * session. Opening the edit screen and leaving this one use mirrored slide animations.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.checkout.address.ServerPicker
import app.databinding.ProfileViewBinding
import app.db.dao.UserSession
import extensions.setOnClickAction
import app.listeners2.ViewStateObserver
import app.profile.data.ProfileField
import base.BaseActivity
import app.profile.listeners.CountryClickListener
import app.profile.listeners.EmailClickListener
import app.profile.listeners.SolbeNiaClickListener
import app.profile.listeners.LogoutDialogClickListener
import app.profile.listeners.NameClickListener
import app.profile.listeners.NotificationSettingsClickListener
import app.profile.listeners.PhoneClickListener
import app.profile.listeners.PrivacyClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import util.ViewUtils

class ProfileActivity: BaseActivity() {
    lateinit var binding: ProfileViewBinding
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Plays the left-to-right slide, the mirror of the right-to-left slide used when openEditData
     * starts the edit screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is bound to this activity's lifecycle, so it only gets values while the
        // screen is started; the value set in onStart reaches it each time the screen becomes
        // visible.
        viewModel.userData.observe(this, ViewStateObserver(this, 9))

        binding.toolbar.title.setText(R.string.profile_toolbar_title)

        ServerPicker(this@ProfileActivity, binding.tvVersion)

        // Each menu entry gets its own listener, built with this activity so the listener can act
        // on it.
        binding.miName.setOnClickAction(NameClickListener(this@ProfileActivity))
        binding.miEmail.setOnClickAction(EmailClickListener(this@ProfileActivity))
        binding.miPhoneNumber.setOnClickAction(PhoneClickListener(this@ProfileActivity))
        binding.miCountry.setOnClickAction(CountryClickListener(this@ProfileActivity))
        binding.miNotificationSettings.setOnClickAction(NotificationSettingsClickListener(this@ProfileActivity))
        binding.miUnlockedStores.setOnClickAction(SolbeNiaClickListener(this@ProfileActivity))
        binding.miPrivacy.setOnClickAction(PrivacyClickListener(this@ProfileActivity))
        binding.miLogout.setOnClickAction(LogoutDialogClickListener(this@ProfileActivity))
        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        ViewUtils.setStatusBarColor(window, this@ProfileActivity, android.R.color.white)
        setupToolbar(binding.toolbar.toolbar, binding.svMenuItems)
    }

    override fun onResume() {
        super.onResume()
        // Flag the email entry while it is unverified or a change request is pending
        binding.miEmail.setEmailBreadcrumb(!UserSession.instance.user.isUserEmailVerified || UserSession.instance.user.hasActiveEmailChangeRequest)
    }

    override fun onStart() {
        super.onStart()

        // Setting the value here rather than once in onCreate re-reads the session whenever the
        // screen returns to the foreground. Changes stored in the session while another screen was
        // on top therefore show up on return.
        viewModel.userData.value = viewModel.session.currentUserData()
    }

    /** Opens the edit screen on one profile entry (the listeners of the menu items call this). */
    fun openEditData(data: ProfileField) = openEditData(this, data)

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Exposed as a static method for Java callers. It starts EditDataActivity with the field
        // under the "DATA" extra, which the edit screen must read back under the same key.
        @JvmStatic
        fun openEditData(activity: ProfileActivity, data: ProfileField) {
            Intent(activity, EditDataActivity::class.java).apply {
                putExtra("DATA", data)
            }.also {
                activity.startActivity(it)
            }
            // Called right after startActivity so that the right-to-left slide applies to this
            // transition.
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}

/*
 * Shows the account details menu and wires the profile, payment methods and recommendations rows
 * to click actions, each of which receives this activity. The toolbar back button only calls
 * finish(), while the system back also plays a left-to-right slide.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import accountmenu.MyProfileClick
import accountmenu.PaymentMethodsClick
import accountmenu.RecommendationsClick
import android.os.Bundle
import base.BaseActivity
import com.app.tgtg.R
import app.db.dao.UserSession
import databinding.AccountDetailsViewBinding
import extensions.setOnClickAction
import util.setStatusBarColor

class AccountDetailsActivity : BaseActivity() {
    private lateinit var binding: AccountDetailsViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountDetailsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title.setText(R.string.more_stuff_menu_item_account_details)
        binding.miMyProfile.setOnClickAction(MyProfileClick(this))
        binding.miPaymentMethods.setOnClickAction(PaymentMethodsClick(this))
        binding.miRecommendations.setOnClickAction(RecommendationsClick(this))
        binding.toolbar.backButton.setOnClickListener { finish() }

        window.setStatusBarColor(this, R.color.background_beige)
        setupToolbar(binding.toolbar.toolbar, binding.svMenuItems)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This is set right after the activity starts to finish, so this exit uses the slide
        // animation.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This is read again on every resume, not once in onCreate, so the expired-payment marker
        // matches the session after the user returns from another screen, such as payment methods.
        binding.miPaymentMethods.setExpiredPaymentBreadcrumb(
            UserSession.getCurrentUserSession().userInfo.hasExpiredPaymentMethods
        )
    }
}

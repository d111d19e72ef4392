/*
 * Keeps a marketing-tracking switch in step with the view model and writes the choice out on save.
 * Every toggle updates the view model at once, but nothing is stored until the save button runs
 * save, sync and notify in that order and then closes the screen. showDetails builds one text from
 * a category's string resources and shows it in the details pane.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import base.BaseActivity
import com.app.tgtg.R
import tracking.consent.TrackingConsentCategory
import util.ViewUtils

/**
 * Tracking consent: the technically necessary collection (always on) and marketing tracking
 * (the user's choice). A row click shows the category's details; save keeps and sends the choice.
 */
class TrackingConsentActivity : BaseActivity() {

    val viewModel: TrackingConsentViewModel by viewModels()

    private lateinit var marketingSwitch: Switch
    private lateinit var detailsHeader: TextView
    private lateinit var detailsText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_consent_view)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        marketingSwitch = findViewById(R.id.marketingSwitch)
        detailsHeader = findViewById(R.id.detailsHeader)
        detailsText = findViewById(R.id.detailsText)

        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.necessaryRow).setOnClickListener(app.checkout.MultiClickListener(this, 10))
        findViewById<View>(R.id.marketingRow).setOnClickListener(
            app.listeners3.ClickActionListener(this, app.listeners3.ClickActionListener.ON_SHOW_MODAL_CLICKED))
        // The listener is attached before refreshViews, so the initial isChecked can call
        // setTrackingAllowed with an unchanged value; that marks no pending change, because the
        // value is equal.
        marketingSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setTrackingAllowed(checked) }
        findViewById<View>(R.id.saveButton).setOnClickListener {
            // saveConsent has to run first, because syncConsent sends the stored user data; in the
            // other order the server would get the previous choice.
            viewModel.saveConsent()
            viewModel.syncConsent()
            viewModel.notifyConsentChanged()
            // The screen closes straight away, without waiting for the sync to finish.
            closeScreen()
        }
        refreshViews()
    }

    /** Shows the switch in the current choice. */
    fun refreshViews() {
        // A null choice shows the switch as off.
        marketingSwitch.isChecked = viewModel.isTrackingAllowed.value == true
    }

    /** The technically necessary category's details. */
    fun showConsentDetails(category: TrackingConsentCategory) = showDetails(category)

    /** The marketing category's details. */
    fun showCategoryDetails(category: TrackingConsentCategory) = showDetails(category)

    private fun showDetails(category: TrackingConsentCategory) {
        detailsHeader.setText(category.title)
        // For example, one description with two bullets gives: the category header, a blank line,
        // the description header, then two lines starting with "• ".
        val text = StringBuilder(getString(category.header))
        for (description in category.descriptions) {
            text.append("\n\n").append(getString(description.header))
            for (bullet in description.bulletPoints) text.append("\n\u2022 ").append(getString(bullet))
        }
        detailsText.text = text
        detailsHeader.visibility = View.VISIBLE
        // Both views stay visible afterwards, and a later call only replaces their text.
        detailsText.visibility = View.VISIBLE
    }

    fun closeScreen() {
        // Closing goes through onBackPressed, so the slide animation is applied.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }
}

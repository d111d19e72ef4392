/*
 * Fills a screen with the current user's saved total and several comparison rows, loads fuller
 * data through the view model, and switches to an error view on failure. onCreate binds the layout
 * and attaches observers to the view model's savedResponse, loading and errorState LiveData. It
 * then sets static labels and the texts that depend on units and country. Only after that does it
 * mark loading and start the fetch. showError is the shared route that hides progress and content
 * and shows the error. Back either pops normally or, at the task root, shows an exit sheet.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkout.MultiClickListener
import app.checkout.ResultObserver2
import app.checkout.address.ProgressController
import app.databinding.DranoNiaBinding
import app.db.dao.UserSession
import app.listeners3.ClickActionListener
import app.navigation.AppHelpers
import dranonia.Co2eErrorHandler
import dranonia.DranoNiaDataHandler
import dranonia.fetchDranoNiaData
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import config.FeatureFlags
import extensions.observeResource
import common.Resource
import kotlinx.coroutines.launch
import model.CallResult
import app.settings.AppSettings2 as AppSettings
import util.ExitDialog
import util.ViewUtils

class DranoNiaActivity : BaseActivity() {
    lateinit var binding: DranoNiaBinding
    /**
     * Built on first access with this activity. onDestroy reads isShowing, so it is created there
     * if nothing touched it earlier.
     */
    val controller by lazy { ProgressController(this@DranoNiaActivity) }
    val viewModel: DranoNiaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DranoNiaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)

        // All three observers are attached before the fetch below is launched, so values posted by
        // the fetch have a receiver.
        viewModel.savedResponse.observeResource(this, DranoNiaDataHandler(this))
        // loadingAlias is the same LiveData instance as loading, so the loading value posted below
        // reaches this observer.
        viewModel.loadingAlias.observe(this, ResultObserver2(this, 7))
        viewModel.errorState.observeResource(this, Co2eErrorHandler(this, viewModel))
        binding.toolbar.ivToolbarBack.setOnClickListener(MultiClickListener(this, 11))
        binding.toolbar.ibAction.setOnClickListener(ClickActionListener(this, 7))
        binding.apply {
            toolbar.tvToolbarTitle.text = getString(R.string.co2e_saved_toolbar_title)
            toolbar.tvToolbarTitle.contentDescription = getString(R.string.voice_over_co2e_saved_title)
            toolbar.ibAction.setImageResource(R.drawable.ic_co2e_saved_info)
            toolbar.ibAction.contentDescription =
                getString(R.string.voice_over_co2e_saved_info_icon)

            bottomNav.dranoNiaTotalText.text = getString(R.string.co2e_saved_total_saved)

            bottomNav.dranoNiaTopIcon.setImageResource(R.drawable.ic_impact_co2e_saved)

            // When imperial, the user's total goes through kgToPounds and into the lb string.
            // Otherwise the raw total goes into the kg string. The flag is read again for each use
            // rather than cached.
            bottomNav.dranoNiaTotalValue.text = if (FeatureFlags.usesImperialUnits()) {
                getString(R.string.co2e_saved_lb_value).format(
                    AppHelpers.kgToPounds(
                        AppSettings.currentUser().dranoNia
                    )
                )
            } else {
                getString(R.string.co2e_saved_kg_value).format(
                    AppSettings.currentUser().dranoNia
                )
            }

            // Imperial always takes the US text. Otherwise a countryIso of "CA" in any letter case
            // ("ca", "Ca") selects the Canadian text, and null or any other code selects the
            // European one.
            if (FeatureFlags.usesImperialUnits()) {
                savedElectricity.savedCo2eTitle.text = getString(R.string.co2e_saved_electricity_usa_message)
            } else {
                if (UserSession.instance.getUser().countryIso != null &&
                    UserSession.instance.getUser().countryIso.equals("CA", true)
                ) {
                    savedElectricity.savedCo2eTitle.text = getString(R.string.co2e_saved_electricity_canadian_message)
                } else {
                    savedElectricity.savedCo2eTitle.text = getString(R.string.co2e_saved_electricity_european_message)
                }
            }
            savedElectricity.savedCo2eIcon.setImageResource(R.drawable.ic_co2e_saved_electricity)

            savedPhoneCharges.savedCo2eTitle.text = getString(R.string.co2e_saved_phone_charges_message)
            savedPhoneCharges.savedCo2eIcon.setImageResource(R.drawable.ic_co2e_saved_phone_charging)

            savedHotCoffee.savedCo2eTitle.text =
                getString(R.string.co2e_saved_hot_coffee_message)
            savedHotCoffee.savedCo2eIcon.setImageResource(R.drawable.ic_co2e_saved_hot_coffee)

            if (FeatureFlags.usesImperialUnits()) {
                savedHotShowering.savedCo2eTitle.text = getString(R.string.co2e_saved_hot_showering_usa_message)
                savedHotShowering.savedCo2eTitle.contentDescription =
                    getString(R.string.voice_over_co2e_saved_hot_showering_usa_message)
            } else {
                savedHotShowering.savedCo2eTitle.text = getString(R.string.co2e_saved_hot_showering_message)
                savedHotShowering.savedCo2eTitle.contentDescription =
                    getString(R.string.voice_over_co2e_saved_hot_showering_message)
            }
            savedHotShowering.savedCo2eIcon.setImageResource(R.drawable.ic_co2e_saved_hot_showering)
        }

        // Marks loading before the fetch starts. postValue hands the change to the main thread
        // asynchronously rather than setting it immediately.
        viewModel.loading.postValue(true)
        // The fetch runs in viewModelScope, so it is tied to the ViewModel rather than this
        // activity instance and is cancelled when the ViewModel is cleared. Its result goes to
        // savedResponse, whose observer is already registered.
        // A failure, or a zero total, goes to errorState instead (fetchDranoNiaData).
        viewModel.viewModelScope.launch {
            fetchDranoNiaData(viewModel)
        }
        viewModel.analyticsTracker.trackScreen(AnalyticsEvent.SCREEN_CO2_SAVED)
        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the controller only when it reports showing, so nothing more happens if showError
        // already hid it.
        if (controller.isShowing) {
            controller.hide()
        }
    }

    override fun onBackPressed() {
        // When another activity sits beneath this one, default back handling applies. At the task
        // root the exit sheet is shown instead.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            ExitDialog(this).apply {
                kind = ExitDialog.InfoSheetKind.DISCOVER
                showDiscover = true
            }.show()
        }
        // Runs after both branches, so the slide animation and finish() apply whether default back
        // handling or the exit sheet was used.
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showError(curActivity: DranoNiaActivity, error: CallResult) {
            curActivity.controller.hide()
            curActivity.binding.cvDranoNiaContent.visibility = View.GONE
            curActivity.binding.errorView.visibility = View.VISIBLE
            curActivity.binding.toolbar.ibAction.visibility = View.GONE
            curActivity.binding.errorView.showError(error)
        }
    }
}

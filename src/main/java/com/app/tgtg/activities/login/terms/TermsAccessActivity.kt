/*
 * Runs the e-mail sign-up screen, where the user picks a country, accepts the terms in
 * TermsConsentView and sends a sign-up request. onCreate wires everything up. The e-mail comes
 * from the launching intent, and the view model supplies the country list and a default country.
 * The popup result relay and the default country both feed updateCountry, which keeps the view
 * model, the consent view and the country field in step. The consent view's onChecked callback
 * sets whether the sign-up button is enabled. The screen closes on a sign-up result with code 2,
 * or once AuthPolling reaches SUCCESS or ERROR.
 */
package com.app.tgtg.activities.login.terms

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.services.user.AuthPolling
import databinding.TermsAccessBinding
import login.LoginViewModel
import extensions.setOnClickAction
import event.EventObserver as ResultObserver
import app.checkout.address.CountryPopup
import app.db.dao.LocationManager
import session.SessionState
import app.settings.AppSettings2
import util.ViewUtils
import x4.TermsAccessCountryListener

class TermsAccessActivity : BaseActivity() {

    private var _binding: TermsAccessBinding? = null
    /**
     * Valid only after onCreate inflates the layout; reading it earlier throws from the !! check.
     */
    val binding: TermsAccessBinding get() = _binding!!

    private var countryClickListener: CountryPopup? = null

    /** The country popup under the name ActivityObserver sets it by. */
    var countryPopup: CountryPopup?
        get() = countryClickListener
        set(value) { countryClickListener = value }

    /**
     * Built lazily on first access from the activity's own store and default extras; the factory
     * reads the location-enabled state from LocationManager at that moment.
     */
    val viewModel: LoginViewModel by ViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreSupplier(this),
        { LoginViewModel.Factory(LocationManager.getInstance(this).isLocationEnabled()) },
        CreationExtrasSupplier(this)
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * On create, init view, viewModel observers and click actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = TermsAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is null when the intent has no such extra, and then a sign-up tap sends nothing.
        viewModel.email = intent.getStringExtra("email")
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        binding.termsView.setConsentRequired(false)

        //Get result from country picker
        addDisposable(resultRelay().subscribe { result ->
            when (result.requestCode) {
                // Only the country-selection request code is handled; a missing or non-Country
                // extra passes null, which resets the field to its no-country text.
                CountryPopup.REQUEST_SELECT_COUNTRY -> updateCountry(result.data?.getSerializableExtra(CountryPopup.SELECTED_COUNTRY) as? Country)
            }
        })


        // consent view
        with (binding.termsView) {
            setConsentRequired(false)
            showConsentOptions()
            // Ties the sign-up button's enabled flag directly to what the consent view reports.
            onChecked = { isChecked->  this@TermsAccessActivity.binding.btnSignup.isEnabled = isChecked }
        }





        with(viewModel) {
            // The popup is rebuilt on every emission, and until the first one, taps on the country
            // field do nothing.
            countries.observe(this@TermsAccessActivity) { countries ->
                countryClickListener = CountryPopup(this@TermsAccessActivity, countries, TermsAccessCountryListener(this@TermsAccessActivity))
            }
            defaultCountry().observe(this@TermsAccessActivity) { country -> updateCountry(country) }
            signUpResult.observe(this@TermsAccessActivity, ResultObserver { result ->
                if (result.code == 2) {
                    // A result with code 2 shows its optional message and leaves the screen; other
                    // codes are ignored here.
                    result.messageRes?.let { res -> Toast.makeText(this@TermsAccessActivity, res, Toast.LENGTH_SHORT).show() }
                    onBackPressed()
                }
            })
            load()
        }
        // The sign-up's login arrived (or the polling gave up): the e-mail screen below ends it.
        AuthPolling.stateLiveData.observe(this) { state -> if (state == AuthPolling.PollingState.SUCCESS || state == AuthPolling.PollingState.ERROR) finish() }

        binding.etCountryText.setOnClickAction {
            countryClickListener?.show(it)
        }

        binding.btnSignup.setOnClickAction {
            with(viewModel) {
                // Both must be set, otherwise the tap is silently ignored.
                if (country != null && email != null) {
                    // The platform value depends on the stored _googlePlayAvailable flag and falls
                    // back to the non-Google value when it is unset; mail consent is sent as
                    // allowed only when the session does not require it for this country.
                    val request = SignUpByEmailRequest(
                        country = country!!.iso,
                        platform = if (AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false)) "ANDROID" else "ANDROID_HMS",
                        email = email,
                        consentMailAllowed = !SessionState.instance.isMailConsentRequired(country!!.iso),
                        consent = true)
                    // Inside with(viewModel), this is the view model, not the activity.
                    userRepository.signUpByEmail(this, request)
                }
            }
        }

        binding.btnBack.setOnClickAction {
            onBackPressed()
        }

        Analytics.trackScreen(AnalyticsEvent.SCREEN_USER_SIGNUP)
    }

    /**
     * Updates view with country, country name, and links to Privacy and tos
     */
    fun updateCountry(country: Country?) {
        // The country is stored first so that the sign-up click reads the same value. Setting
        // termsView.country also unchecks the terms box.
        viewModel.country = country
        binding.termsView.country = country
        if (country == null) {
            binding.etCountryText.text = resources.getString(R.string.terms_no_country_selected)
            // With no country, the links get empty URLs, and a tap on them shows a toast asking
            // for a country instead.
            binding.termsView.setTermsLinks(this, "", "")
        } else {
            binding.etCountryText.text = country.displayName
            // Missing URLs fall back to empty strings.
            binding.termsView.setTermsLinks(this, country.termsUrl ?: "", country.privacyUrl ?: "")
        }

    }
}

/*
 * Runs the email login screen: it checks the typed address, marks it as wrong, or asks the view
 * model to authenticate with the trimmed address. It registers with AuthPolling and feeds its
 * state LiveData into a ViewStateObserver. It also shows a popup for result code 8. The screen
 * finishes when loginCompleted fires or when the event stream emits. On entry it clears any stored
 * partnerLoginOngoing flag.
 */
package com.app.tgtg.activities.login.email

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.services.user.AuthPolling
import databinding.EmailAccessBinding
import event.EventObserver
import app.navigation.AppHelpers
import app.db.dao.LocationManager
import login.LoginViewModel
import result.Outcome
import app.settings.AppSettings2 as AppSettings
import app.checkout.address.ConfirmPopupBuilder
import util.ViewUtils

class EmailAccessActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate; every later use goes through !!, so touching it before
     * onCreate throws.
     */
    var binding: EmailAccessBinding? = null

    val viewModel: LoginViewModel by viewModels {
        // Location state is read once, when the view model is first created, here at the
        // loginCompleted observe in onCreate.
        LoginViewModel.Factory(LocationManager.getInstance(this).isLocationEnabled())
    }

    //region initialization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EmailAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        AuthPolling.register(this)
        AuthPolling.stateLiveData.observe(this, app.listeners2.ViewStateObserver(this, 3))

        // Any change to the consent box hides the email error, whether it becomes checked or
        // unchecked.
        binding!!.cbMailConsent.setOnCheckedChangeListener { _, _ ->
            showEmailError(false)
        }

        viewModel.loginCompleted.observe(this) {
            finish()
        }

        // Only code 8 is acted on here; all other outcomes pass through this observer with no
        // effect.
        viewModel.loginResult.observe(this, EventObserver<Outcome> { result ->
            // 8: too many login attempts
            if (result.code == 8) {
                ViewUtils.hideKeyboard(this)

                val popup = ConfirmPopupBuilder(this)
                popup.setTitle(R.string.email_login_too_many_attempts_title)
                popup.setDescription(R.string.email_login_too_many_attempts_body)
                popup.setPositiveText(R.string.email_login_too_many_attempts_button)
                // The popup's button only hides the keyboard again.
                popup.positiveAction = {
                    ViewUtils.hideKeyboard(this)
                }
                popup.show()
                Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR)
            }
        })

        // The flag is written only when it is set, which avoids a needless preferences write on
        // every entry.
        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
            AppSettings.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
        }

        ViewUtils.setStatusBarColor(window, this, android.R.color.white)

        val subscriber = observers.EventObserver<Any> { finish() }
        eventStream().subscribe(subscriber)
        addDisposable(subscriber)

        //region set listeners

        AppHelpers.setOnClickAction(binding!!.btnSignup) {
            val emailInput = binding!!.emailInput
            var proceed = true
            // When the text is null, no check runs and proceed stays true, so authentication still
            // starts.
            if (emailInput.text != null) {
                if (emailInput.text!!.isEmpty()) {
                    showEmailError(true)
                    proceed = false
                } else {
                    if (!isValidEmail(emailInput.text!!.toString().trim())) {
                        showEmailError(true)
                        proceed = false
                    }
                }
            }
            if (proceed) {
                // The loading indicator is shown before authentication starts and is not hidden
                // anywhere in this class.
                binding!!.loading.visibility = View.VISIBLE
                viewModel.authenticateWithEmail(binding!!.emailInput.text.toString().trim())
                ViewUtils.hideKeyboard(this)
            }
        }

        // Focusing the field clears a shown error; losing focus leaves it as it is.
        binding!!.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showEmailError(false)
            }
        }

        AppHelpers.setOnClickAction(binding!!.btnBack) {
            onBackPressed()
        }

        //endregion

        Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_LANDING_EMAIL)
    }

    //endregion

    //region base override

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the back navigation has run.
        ViewUtils.hideKeyboard(this)
    }

    //endregion

    //region helpers

    private fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && !ViewUtils.isInvalidEmail(email)
    }

    /**
     * The error text and the input background always change together, so the field never shows one
     * state without the other.
     */
    private fun showEmailError(show: Boolean) {
        if (show) {
            binding!!.emailError.visibility = View.VISIBLE
            binding!!.emailInput.background = AppCompatResources.getDrawable(this, R.drawable.signup_input_error_background)
        } else {
            binding!!.emailError.visibility = View.GONE
            binding!!.emailInput.background = AppCompatResources.getDrawable(this, R.drawable.signup_input_background)
        }
    }

    //endregion

    companion object {
        const val UNSET = 0
    }
}

/*
 * Collects a store sign-up and sends it as a SelfOnboardRequest. The name and e-mail fields start
 * from the session's user data. The country comes from StoreSignupCountryFragment's view model,
 * and the user's own country is the fallback. Nothing is sent without a store name. While the
 * request runs, the send button is disabled and a progress view shows. On success the screen
 * closes through onBackPressed; on failure the form becomes usable again.
 */
package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.api.ApiClient
import app.db.dao.UserSession
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import kotlinx.coroutines.launch
import util.ViewUtils

/**
 * Store sign-up: a short intro (skipped with the SKIP_INTRO extra), then a form (name, e-mail,
 * store name, country, phone) sent to the server's self-onboarding. The result is RESULT_OK only when the account already is a business
 * account, which makes the caller switch to store mode.
 */
class StoreSignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_signup_view)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)

        val intro = findViewById<View>(R.id.intro)
        val form = findViewById<View>(R.id.form)
        val name = findViewById<EditText>(R.id.nameField)
        val email = findViewById<EditText>(R.id.emailField)
        val storeName = findViewById<EditText>(R.id.storeNameField)
        val phone = findViewById<EditText>(R.id.phoneField)
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the fragment itself. Replacing it again would bring a new fragment with a fresh
        // view model, and the chosen country would be lost.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.countryContainer, StoreSignupCountryFragment()).commit()
        }
        val progress = findViewById<View>(R.id.progressView)
        val send = findViewById<View>(R.id.sendButton)

        val user = UserSession.instance.currentUserData()
        name.setText(user.name.orEmpty())
        email.setText(user.email.orEmpty())

        // With SKIP_INTRO the form shows at once; otherwise startButton makes the same switch.
        if (intent.getBooleanExtra("SKIP_INTRO", false)) {
            intro.visibility = View.GONE
            form.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.startButton).setOnClickListener {
            intro.visibility = View.GONE
            form.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }

        send.setOnClickListener {
            // Whitespace-only input counts as missing; the error shows on the field, focus moves
            // there and no request is made.
            if (storeName.text.isBlank()) {
                storeName.error = getString(R.string.store_signup_store_name_missing)
                storeName.requestFocus()
                return@setOnClickListener
            }
            // The safe cast yields null when the container holds no StoreSignupCountryFragment or
            // no country is chosen, and then the request falls back to user.countryIso.
            val country = (supportFragmentManager.findFragmentById(R.id.countryContainer) as? StoreSignupCountryFragment)?.viewModel?.selectedCountry
            // A blank phone number is sent as null, not as an empty string; name and e-mail are
            // sent as typed, even when empty.
            val request = SelfOnboardRequest(name.text.toString(), email.text.toString(), storeName.text.toString(),
                country?.iso ?: user.countryIso, phone.text.toString().ifBlank { null })
            // Disabling the button stops a second request while the first is running; only the
            // failure path turns it back on.
            send.isEnabled = false
            progress.visibility = View.VISIBLE
            launch {
                try {
                    ApiClient.getInstance().apiService.selfOnboard(request)
                    Toast.makeText(this@StoreSignupActivity, R.string.store_signup_sent, Toast.LENGTH_LONG).show()
                    // Unless this marks the account as a business account, the result stays at the
                    // default RESULT_CANCELED.
                    if (UserSession.instance.currentUserData().isBusiness) setResult(RESULT_OK)
                    onBackPressed()
                } catch (e: Exception) {
                    // Any exception restores the button and hides the progress view, so the user
                    // can retry with the same fields.
                    send.isEnabled = true
                    progress.visibility = View.GONE
                    Toast.makeText(this@StoreSignupActivity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}

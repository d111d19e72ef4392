/*
 * Runs the login landing screen: it inflates the layout, may lay the onboarding fragment over it,
 * and sends the Facebook, Google and email buttons to the view model or to the email screen. The
 * activity finishes when the view model's loginCompleted fires or when its event stream emits.
 * onActivityResult turns the Google sign-in reply (request 4321) into a token or a failure on the
 * view model's googleLoginHandler callback, and passes every other request code to the Facebook
 * handler's callbackManager. The companion's pendingLink is static, so a link stored here outlives
 * this activity.
 */
package com.app.tgtg.activities.login

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import app.databinding.ActivityLoginBinding
import common.Resource
import app.navigation.AppHelpers
import app.db.dao.LocationManager
import app.activities.HiltActivity
import base.BaseActivity
import login.LoginViewModel
import result.Outcome
import app.settings.AppSettings2 as AppSettings
import ui.FruitBackgroundAnimator
import util.ViewUtils

class LoginActivity : HiltActivity() {

    lateinit var locationManager: LocationManager

    /**
     * The factory runs on the first access to viewModel, which reads locationManager, so
     * locationManager must be assigned before then or the lateinit access throws.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModel.Factory(locationManager.isLocationEnabled())
    }

    lateinit var binding: ActivityLoginBinding

    lateinit var eventTrackingManager: Analytics

    /**
     * Null only when the intent carries no extras; otherwise it holds the extra's value, which is
     * false when the key is absent.
     */
    private var fromDeepLink: Boolean? = null

    //region initialization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The onboarding pages show over the login on the first start only, not after a logout:
        // OnboardingFragment sets this flag when it is shown.
        val userId = app.db.dao.UserSession.instance.currentUser().userId
        // The dismissed flag is stored per user, e.g. userId 42 reads
        // "42howDoesItworkCardDismissed". The savedInstanceState check keeps a recreated activity
        // from adding a second fragment, because the fragment manager already restores the first
        // one.
        if (savedInstanceState == null && !intent.getBooleanExtra("fromLogout", false) && !AppSettings.usersettings.getBoolean("${userId}howDoesItworkCardDismissed", false)) {
            // Adding the fragment to android.R.id.content puts it over the whole login layout
            // instead of inside one of its views.
            supportFragmentManager.beginTransaction().add(android.R.id.content, app.listeners3.OnboardingFragment()).commit()
        }

        ViewUtils.setStatusBarColor(window, this, android.R.color.transparent)

        // The stored flag defaults to false, so the Google button stays hidden until the flag has
        // been written as true.
        binding.btnGoogle.visibility =
            if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false)) View.VISIBLE else View.GONE

        // No reference to the animator is kept; it is only created when animations are not
        // skipped.
        if (!ViewUtils.shouldSkipAnimations(this)) FruitBackgroundAnimator(this, binding.ivFruitBackground)

        // Any event on the stream finishes this screen; the subscriber is also handed to
        // addDisposable.
        val subscriber = observers.EventObserver<Any> { finish() }
        eventStream().subscribe(subscriber)
        addDisposable(subscriber)

        // Any extras bundle makes this non-null even without the key, so pendingLink is then
        // overwritten, possibly with null.
        fromDeepLink = intent?.extras?.getBoolean("FROM_DEEP_LINK")
        // A guest's link waits for the login; a login screen opened without one drops it, the one
        // the onboarding opens afresh (no extras) keeps it.
        if (fromDeepLink != null) pendingLink = intent.data

        eventTrackingManager.trackEvent(AnalyticsEvent.CORE_LANDING_PRESENTED)

        AppHelpers.setOnClickAction(binding.btnFacebook) {
            viewModel.manualFacebookLogin(this)
        }

        AppHelpers.setOnClickAction(binding.btnGoogle) {
            viewModel.googleLogin(this)
        }

        AppHelpers.setOnClickAction(binding.btnEmail) {
            showAccessByEmail()
        }

        viewModel.loginCompleted.observe(this) {
            finish()
        }
    }

    //endregion

    //region base override

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code other than 4321 is treated as a Facebook result.
        when (requestCode) {
            // Result of the Google sign-in screen
            4321 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Without a Google handler the reply is dropped, and no callback or
                        // loginResult update happens.
                        viewModel.googleLoginHandler?.let { handler ->
                            val result = data?.let {
                                val status = it.getParcelableExtra<Status>("googleSignInStatus")
                                val signInAccount = it.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")

                                // A present account counts as success whatever status came back;
                                // without one, the returned status is used, or an internal error
                                // when it is absent.
                                if (signInAccount != null) {
                                    GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                                } else {
                                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                                }
                            } ?: run {
                                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
                            }

                            // Wrapping the result in a Task lets a failed status surface as the
                            // ApiException thrown by getResult, so every failure ends in
                            // onFailure.
                            val task = if (result.status.isSuccess && result.signInAccount != null) {
                                Tasks.forResult(result.signInAccount)
                            } else {
                                Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(result.status))
                            }

                            try {
                                // A non-null account sends its idToken to the callback; a null
                                // account goes to onFailure, and a null callback makes either
                                // branch do nothing.
                                task.getResult(ApiException::class.java)?.let { googleAccount ->
                                    handler.callback?.let { callback ->
                                        callback.onTokenReceived(googleAccount.idToken)
                                    }
                                } ?: run {
                                    handler.callback?.onFailure()
                                }
                            } catch (e: ApiException) {
                                handler.callback?.onFailure()
                            }
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // A cancelled sign-in skips the handler and posts an Outcome with code 4
                        // and no payload to loginResult; postValue delivers it on the main thread
                        // later.
                        viewModel.loginResult.postValue(Resource(Outcome(4, null)))
                    }
                }
            }
            else -> viewModel.facebookLoginHandler?.let { it.callbackManager?.onActivityResult(requestCode, resultCode, data) }
        }
    }

    //endregion

    private fun showAccessByEmail() {
        startActivity(Intent(this, EmailAccessActivity::class.java))
    }

    companion object {
        const val UNSET = 0

        /** The link a guest opened (MainActivity sends it here); the home screen after the login opens it. */
        @JvmStatic
        var pendingLink: Uri? = null

        @JvmStatic
        fun isFeatureFlagEnabled(activity: LoginActivity): Boolean {
            return AppSettings.getConfig().isAuthPartnerEnabled
        }
    }
}

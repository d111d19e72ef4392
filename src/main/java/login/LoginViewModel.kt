package login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.api.ApiClient
import app.api.ApiService
import app.api.isHttpErrorWithCode
import app.entry.EntryPoints
import app.discover2.UserRepository
import app.model.SocialUserType
import app.navigation.result.NavigationIntent
import app.navigation.result.NavigationResult
import app.services.user.UserService
import app.services.user.loginByThirdParty
import app.services.user.signUpByThirdParty
import app.settings.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.services.user.AuthPolling
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import common.Resource
import dagger.hilt.internal.GeneratedComponentManager
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import result.Outcome
import util.ViewUtils

/**
 * State of the login and sign-up screens (landing, e-mail, terms, the third-party terms sheet and
 * the onboarding pages).
 *
 * Login by e-mail: authByEmail, then, when the server has sent the login e-mail, polling with
 * [AuthPolling] until the link was opened; an address without an account goes on to the terms
 * screen. Login with Google or Facebook: the provider's token is sent with loginByThirdParty; a
 * token without an account opens the terms sheet (x4.TermsBottomSheet), whose [loginThirdParty]
 * signs up with it.
 *
 * Results reach the screens as [Outcome] codes on [loginResult] (also [resultEvents]): 1 login
 * succeeded, 2 login failed, 3 sign-up succeeded, 4 cancelled, 5 sign-up needed, 6 sign-up failed,
 * 7 no connection, 8 too many attempts. Once the user is logged in the opt-in opens (then the
 * home screen) and [loginCompleted] fires.
 *
 * @param locationEnabled whether the device's location services were on when the screen opened
 */
class LoginViewModel(
    val locationEnabled: Boolean,
    val userRepository: UserRepository,
    private val appContext: Context,
    private val apiService: ApiService = ApiClient.getInstance().apiService,
    private val userService: UserService = UserService(),
) : ViewModel() {

    /**
     * Makes the view model with the app's one [UserRepository], which the application's component
     * (built by BaseApplication) holds; the application is the context Analytics.init was given.
     */
    class Factory(private val locationEnabled: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = Analytics.appContext
            val component = (app as GeneratedComponentManager<*>).generatedComponent() as EntryPoints.SingletonEntryPoint
            return LoginViewModel(locationEnabled, component.userRepository(), app) as T
        }
    }

    /** The result of an e-mail sign-up (UserRepository.signUpByEmail posts to it). */
    val signUpResult = MutableLiveData<Resource<Outcome>>()

    /** Each login step's outcome, once per value. */
    val loginResult = MutableLiveData<Resource<Outcome>>()

    /** The third-party terms sheet reads the login outcomes under this name. */
    val resultEvents: LiveData<Resource<Outcome>> get() = loginResult

    /** Failures that are not a login outcome (loading the countries). */
    val errorEvents = MutableLiveData<Resource<Throwable>>()

    /** Set once the user is logged in; the login screens close. */
    val loginCompleted = MutableLiveData<Unit>()

    /** The onboarding pages move one page on for each value. */
    val state = MutableLiveData<Unit>()

    /** The screen the onboarding pages hand on to (OnboardingFragment starts it). */
    val navigation = MutableLiveData<NavigationResult>()

    /** The countries a user can sign up in, by name. */
    val countries = MutableLiveData<ArrayList<Country>>()

    private val defaultCountry = MutableLiveData<Country?>()

    /** The e-mail address being logged in or signed up. */
    var email: String? = null

    /** The country chosen for a sign-up. */
    var selectedCountry: Country? = null

    /** The terms screen's name for [selectedCountry]. */
    var country: Country? by this::selectedCountry

    /** Set while a Google login runs; the landing screen hands it the sign-in screen's result. */
    var googleLoginHandler: GoogleLoginHandler? = null
        private set

    /** Set while a Facebook login runs; the landing screen hands it the other results. */
    var facebookLoginHandler: FacebookLoginHandler? = null
        private set

    /** The screen a third-party login started from; the terms sheet opens on it. */
    private var screen: WeakReference<FragmentActivity>? = null

    /** The sign-in provider ("GOOGLE", "FACEBOOK") and token of a login that needs a sign-up. */
    private var pendingProvider: String? = null
    private var pendingToken: String? = null

    /** The sign-up countries; [loginState] gives the same list. */
    fun loginState(): LiveData<ArrayList<Country>> = countries

    /** The country to preselect: the one of the SIM, the network or the locale, else the first. */
    fun defaultCountry(): LiveData<Country?> = defaultCountry

    /**
     * Loads the countries: the stored app settings, or the server's when none are stored (they are
     * then stored). The default country becomes the selected one if none is chosen yet.
     */
    fun load() {
        viewModelScope.launch {
            try {
                var settings = AppSettings2.getConfig()
                if (settings.isEmpty()) {
                    settings = apiService.getAppSettings()
                    AppSettings2.setConfig(settings)
                }
                val list = settings.sortedCountries
                countries.value = list
                val preselected = ViewUtils.getDefaultCountry(appContext, list)
                if (selectedCountry == null) selectedCountry = preselected
                defaultCountry.value = preselected
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorEvents.value = Resource(e)
            }
        }
    }

    //region e-mail

    /**
     * Starts a login with [email]: the server mails a login link, and the polling waits for it to
     * be opened. An address without an account opens the terms screen to sign up.
     */
    fun authenticateWithEmail(email: String) {
        this.email = email
        viewModelScope.launch {
            try {
                val answer = apiService.authenticateByEmail(EmailAuthenticateRequest(email = email))
                when (answer.state) {
                    "TERMS" -> {
                        loginResult.value = Resource(Outcome(SIGN_UP_NEEDED))
                        AuthPolling.openSignUp(email)
                    }
                    "WAIT" -> awaitLogin(answer.pollingId)
                    else -> loginResult.value = Resource(Outcome(LOGIN_FAILED, R.string.generic_err_undefined_error))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                loginResult.value = Resource(Outcome(NO_CONNECTION, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later))
            } catch (e: Exception) {
                loginResult.value = if (e.isHttpErrorWithCode(429)) {
                    Resource(Outcome(TOO_MANY_ATTEMPTS))
                } else {
                    Resource(Outcome(LOGIN_FAILED, R.string.generic_error_servers_are_busy))
                }
            }
        }
    }

    /**
     * Waits for the login of [pollingId] (an e-mail login's or sign-up's) and stores it in the
     * session; the e-mail screen's polling observer (ViewStateObserver) then ends the login, or the
     * sign-up while "emailSignupOngoing" is set.
     */
    suspend fun awaitLogin(pollingId: String?) {
        if (AuthPolling.poll(apiService, email ?: "", pollingId) { userService.handleLoginResponse(it) } == null) {
            loginResult.value = Resource(Outcome(LOGIN_FAILED, R.string.generic_err_undefined_error))
        }
    }

    /**
     * The e-mail login link was opened and the login is stored: ends the login as a provider
     * login that succeeded ([origin] names the step that saw it, e.g. "Polling").
     */
    fun logInWithEmail(userType: SocialUserType, origin: String) = loginCallback.onLoginSuccess(userType, origin)

    /** The e-mail sign-up's link was opened and the login is stored: ends the sign-up as succeeded. */
    fun signUpWithEmail(userType: SocialUserType, origin: String) = loginCallback.onSignUpSuccess(userType, origin)

    //endregion

    //region third party

    /** How a provider's sign-in screen ends: with the provider's token or without one. */
    interface TokenCallback {
        fun onTokenReceived(token: String?)

        fun onFailure()
    }

    /** A running Google login; [callback] takes the sign-in screen's outcome. */
    class GoogleLoginHandler(val callback: TokenCallback?)

    /** A running Facebook login; its [callbackManager] takes the login screen's result. */
    class FacebookLoginHandler(val callbackManager: CallbackManager?)

    /** Opens Google's sign-in screen (request 4321); its result goes to [googleLoginHandler]. */
    fun googleLogin(activity: FragmentActivity) {
        screen = WeakReference(activity)
        googleLoginHandler = GoogleLoginHandler(ProviderTokenCallback("GOOGLE"))
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        val clientId = activity.getString(R.string.google_server_client_id)
        if (clientId.isNotEmpty()) options.requestIdToken(clientId)
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options.build()).signInIntent, GOOGLE_SIGN_IN_REQUEST)
    }

    /** Opens Facebook's login; its result goes through [facebookLoginHandler]. */
    fun manualFacebookLogin(activity: FragmentActivity) {
        screen = WeakReference(activity)
        val callbackManager = CallbackManager.Factory.create()
        facebookLoginHandler = FacebookLoginHandler(callbackManager)
        val tokenCallback = ProviderTokenCallback("FACEBOOK")
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = tokenCallback.onTokenReceived(result.accessToken.token)

            override fun onCancel() {
                loginResult.value = Resource(Outcome(CANCELLED))
            }

            override fun onError(error: FacebookException) = tokenCallback.onFailure()
        })
        LoginManager.getInstance().logInWithReadPermissions(activity as Activity, listOf("public_profile", "email"))
    }

    /**
     * Signs up with the token of the login that needed a sign-up, in [selectedCountry]; the sheet
     * asked only after the terms and the mail consent were accepted.
     */
    fun loginThirdParty(fragment: Fragment) {
        screen = WeakReference(fragment.requireActivity())
        val token = pendingToken
        val iso = selectedCountry?.iso
        if (token == null || iso == null) {
            loginResult.value = Resource(Outcome(CANCELLED))
            return
        }
        signUpByThirdParty(loginCallback, SignUpByThirdPartyRequest(pendingProvider, token, iso, consentMailAllowed = true), userService)
    }

    /** A provider's token goes to loginByThirdParty; no token is a failed login. */
    private inner class ProviderTokenCallback(private val provider: String) : TokenCallback {
        override fun onTokenReceived(token: String?) {
            if (token.isNullOrEmpty()) {
                onFailure()
                return
            }
            pendingProvider = provider
            loginByThirdParty(loginCallback, LoginByThirdPartyRequest(provider, token), userService)
        }

        override fun onFailure() {
            loginResult.value = Resource(Outcome(LOGIN_FAILED, R.string.generic_err_undefined_error))
        }
    }

    private val loginCallback = object : UserService.LoginCallback {
        override fun onLoginSuccess(userType: SocialUserType, origin: String) {
            loginResult.value = Resource(Outcome(LOGIN_SUCCESS))
            loggedIn()
        }

        override fun onLoginError(messageResId: Int) {
            loginResult.value = Resource(Outcome(LOGIN_FAILED, messageResId))
        }

        /** The token has no account yet: the terms sheet asks for the country and the terms. */
        override fun onRetryWithToken(accessToken: String?) {
            pendingToken = accessToken
            loginResult.value = Resource(Outcome(SIGN_UP_NEEDED))
            val activity = screen?.get() ?: return
            val fragments = activity.supportFragmentManager
            if (!activity.isFinishing && fragments.findFragmentByTag(TERMS_SHEET_TAG) == null) {
                // The sheet (x4.TermsBottomSheet) shares this view model; it is made by name
                // through the fragment factory, as the fragment manager recreates it.
                val sheet = fragments.fragmentFactory.instantiate(activity.classLoader, TERMS_SHEET_CLASS)
                (sheet as DialogFragment).show(fragments, TERMS_SHEET_TAG)
            }
        }

        override fun onSignUpSuccess(userType: SocialUserType, origin: String) {
            pendingToken = null
            loginResult.value = Resource(Outcome(SIGN_UP_SUCCESS))
            loggedIn()
        }

        override fun onSignUpError(messageResId: Int?) {
            loginResult.value = Resource(Outcome(SIGN_UP_FAILED, messageResId))
        }
    }

    //endregion

    /**
     * The user is logged in: the push-notification opt-in (activities.login.optin.OptInActivity)
     * opens in a new task, which ends every login screen below it, and goes on to the home screen;
     * [loginCompleted] closes the current one.
     */
    private fun loggedIn() {
        AuthPolling.finished()
        val optIn = Intent().setClassName(appContext, OPT_IN_CLASS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        appContext.startActivity(optIn)
        loginCompleted.value = Unit
    }

    /**
     * Ends the onboarding pages: with [navigateToFeedRejection] the pages move on one more page,
     * else the login screen opens afresh in place of the one under the pages (CLEAR_TOP).
     */
    fun completeOnboarding(navigateToFeedRejection: Boolean) {
        if (navigateToFeedRejection) state.value = Unit
        else navigation.value = NavigationIntent({ Intent().setClassName(it, LOGIN_CLASS).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
    }

    override fun onCleared() {
        screen = null
        googleLoginHandler = null
        facebookLoginHandler = null
    }

    companion object {
        const val LOGIN_SUCCESS = 1
        const val LOGIN_FAILED = 2
        const val SIGN_UP_SUCCESS = 3
        const val CANCELLED = 4
        const val SIGN_UP_NEEDED = 5
        const val SIGN_UP_FAILED = 6
        const val NO_CONNECTION = 7
        const val TOO_MANY_ATTEMPTS = 8

        const val GOOGLE_SIGN_IN_REQUEST = 4321
        private const val TERMS_SHEET_TAG = "TermsBottomSheet"
        private const val TERMS_SHEET_CLASS = "x4.TermsBottomSheet"
        private const val LOGIN_CLASS = "com.app.tgtg.activities.login.LoginActivity"
        private const val OPT_IN_CLASS = "com.app.tgtg.activities.login.optin.OptInActivity"
    }
}

/*
 * Wraps the user-related calls of ApiService for the app's screens: profile and settings, impact
 * and savings figures, e-mail verification and change, data export and deletion, and tracking
 * consent. Most calls follow one pattern: RetryDelay.delay() is called first, then the request
 * runs, and on an HTTP 401 it is repeated once when RetryDelay.shouldRetry() allows it. Any other
 * failure, or a failure of the repeat, propagates to the caller. A few methods instead swallow
 * errors, fall back to stored values or report through a view model. User ids are read at call
 * time from UserSession.current or the injected userSession, so each call uses whoever is signed
 * in at that moment.
 */
package app.discover2

import app.auth.RetryDelay

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.response.DranoNiaResponse as Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.MoneySavedResponse

import app.config.AppConfig
import data.OrderRepository

import app.db.dao.LocationManager
import app.db.dao.SessionStateCompanion
import app.db.dao.UserSession

import app.api.ApiService

import app.api.isHttpErrorWithCode

import app.settings.AppSettings2

import tracking.Navigator

import okhttp3.ResponseBody

import retrofit2.Response

import app.services.user.SessionCleaner

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import common.Resource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import login.LoginViewModel
import result.Outcome

class UserRepository(
    private val apiService: ApiService,
    val locationManager: LocationManager,
    orderRepository: OrderRepository,
    private val userSession: UserSession,
    private val localStore: SessionStateCompanion
) {
    /**
     * Computed on every read. It is false once the current user has dismissed the card. Otherwise
     * it is true when the user's countryIso appears in the comma-separated remote config value
     * "Show_Careers_Card". For example, a value of "DK, nl" with countryIso "NL" gives true,
     * because each entry is trimmed and compared ignoring case.
     */
    val shouldShowCareersCard: Boolean
        get() {
            val prefs = AppSettings2.usersettings
            val userId = UserSession.current.getUserId()
            // The dismissal flag is per user: its key is the user id followed by
            // "_careersCardDismissed", and a missing key counts as not dismissed.
            if (prefs.getBoolean("${userId}_careersCardDismissed", false)) return false
            val countriesCsv = AppConfig.remoteConfig.getString("Show_Careers_Card")
            val countries = countriesCsv.split(",")
            return countries.any {
                it.trim().equals(userSession.getUserData().countryIso, ignoreCase = true)
            }
        }

    /**
     * True until the per-user dismissal flag is set. Its key is the user id joined directly to
     * "howDoesItworkCardDismissed", with no separator, so whatever writes the flag has to build
     * exactly this key.
     */
    val isHowDoesItWorkCardVisible: Boolean
        get() {
            val userId = UserSession.current.getUserData().userId
            val prefs = AppSettings2.usersettings
            return !prefs.getBoolean("${userId}howDoesItworkCardDismissed", false)
        }

    /**
     * Returns the fresh settings after caching them in userSession. The cache is written only when
     * a request succeeds, so a thrown error leaves the previous settings in place.
     */
    suspend fun updateUserSettings(): UserSettings {
        RetryDelay.delay()
        val settings = try {
            apiService.getUserSettings()
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.getUserSettings()
            } else throw e
        }
        userSession.setUserSettings(settings)
        return settings
    }

    /**
     * The outer catch turns any Exception into AppSettings2.defaultImpact(), including one from
     * RetryDelay.delay() or from the repeated request, so callers get a value instead of an error.
     * Each successful response is saved with AppSettings2.saveImpact before it is returned.
     */
    suspend fun getImpact(): Impact {
        try {
            RetryDelay.delay()
            return try {
                apiService.getImpact(UserSession.current.getUserData().userId).also {
                    AppSettings2.saveImpact(it)
                }
            } catch (e: Exception) {
                if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                    apiService.getImpact(UserSession.current.getUserData().userId).also {
                        AppSettings2.saveImpact(it)
                    }
                } else throw e
            }
        } catch (e: Exception) {
            val defaultImpact = AppSettings2.defaultImpact()
            e.printStackTrace()
            return defaultImpact
        }
    }

    suspend fun updateManufacturerUserConsent(params: ManufacturerConsentRequest) {
        RetryDelay.delay()
        try {
            apiService.approveTerms(params)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.approveTerms(params)
            } else throw e
        }
    }

    /**
     * Both attempts re-read the user id from UserSession.current rather than reusing the first
     * one, so the repeat uses whatever id is current at that moment.
     */
    suspend fun getDranoNia(): Co2eSavedResponse {
        RetryDelay.delay()
        return try {
            apiService.getDranoNia(UserSession.current.getUserData().userId)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.getDranoNia(UserSession.current.getUserData().userId)
            } else throw e
        }
    }

    suspend fun getMoneySavedList(): MoneySavedResponse {
        RetryDelay.delay()
        return try {
            apiService.getMoneySaved(UserSession.current.getUserData().userId)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.getMoneySaved(UserSession.current.getUserData().userId)
            } else throw e
        }
    }

    suspend fun exportUserData(params: ExportUserRequest): ResponseBody {
        RetryDelay.delay()
        return try {
            apiService.exportUserData(UserSession.current.getUserData().userId, params)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.exportUserData(UserSession.current.getUserData().userId, params)
            } else throw e
        }
    }

    /**
     * Only a 401 is repeated, so a network error or any other HTTP status reaches the caller on
     * the first failure.
     */
    suspend fun deleteUserAsync(params: DeleteUserRequest): ResponseBody {
        RetryDelay.delay()
        return try {
            apiService.deleteUser(UserSession.current.getUserData().userId, params)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.deleteUser(UserSession.current.getUserData().userId, params)
            } else throw e
        }
    }

    suspend fun updateUserData(userData: UserData): UserData {
        RetryDelay.delay()
        return try {
            apiService.updateUser(userData)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.updateUser(userData)
            } else throw e
        }
    }

    /**
     * Returns the whole Retrofit Response rather than just its body, so the caller can read the
     * status code itself.
     */
    suspend fun verifyEmail(token: String): Response<ResponseBody> {
        RetryDelay.delay()
        return try {
            apiService.confirmEmail(token)
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.confirmEmail(token)
            } else throw e
        }
    }

    /**
     * SessionCleaner().clearSession() is awaited before needsEmailVerification is read, so the
     * answer reflects the session state after that call completes.
     */
    suspend fun isEmailVerified(): Boolean {
        SessionCleaner().clearSession()
        return !userSession.needsEmailVerification
    }

    suspend fun getEmailStatus(): EmailStatusResponse {
        RetryDelay.delay()
        return try {
            apiService.getEmailStatus()
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.getEmailStatus()
            } else throw e
        }
    }

    suspend fun postEmailChange(email: String): ResponseBody {
        RetryDelay.delay()
        return try {
            apiService.requestEmailChange(EmailChangeRequest(email))
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                apiService.requestEmailChange(EmailChangeRequest(email))
            } else throw e
        }
    }

    /**
     * The non-null assertion sits inside the try. A missing user id therefore throws a
     * NullPointerException, which is not a 401, so it is rethrown rather than retried.
     */
    suspend fun resendWelcomeEmail() {
        RetryDelay.delay()
        try {
            val userId = userSession.getUserData().userId!!
            apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(userId))
        } catch (e: Exception) {
            if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                val userId = userSession.getUserData().userId!!
                apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(userId))
            } else throw e
        }
    }

    /**
     * Does nothing when the stored user data is not valid or no settings are given. Otherwise the
     * two consent flags are written into the user data and saved in userSession before the upload,
     * so the local choice holds even if the server call fails.
     */
    suspend fun updateTrackingSettings(trackingSettings: Navigator?) {
        if (!userSession.getUserData().isValid || trackingSettings == null) return
        // apply returns the same object it changed, so the object that is stored and then sent
        // carries both flags.
        val userData = userSession.getUserData().apply {
            allowBasicDataCollection = trackingSettings.allowBasicDataCollection
            allowMarketingDataCollection = trackingSettings.allowMarketingDataCollection
        }
        userSession.setUserData(userData)
        try {
            RetryDelay.delay()
            try {
                apiService.updateUser(userData)
            } catch (e: Exception) {
                if (e.isHttpErrorWithCode(401) && RetryDelay.shouldRetry()) {
                    apiService.updateUser(userData)
                } else throw e
            }
        } catch (e: Throwable) {
            // the local settings are already stored; a failed upload is ignored
        }
    }

    /**
     * Reports that the consent screen was shown, tagged "BEFORE_COOKIE_CONSENT", with whatever
     * consent values are known so far. There is no RetryDelay step and every Throwable is ignored,
     * so a failed report never reaches the screen.
     */
    suspend fun consentTrackingScreen(
        userId: String?,
        cookieConsentVersion: String?,
        allowBasicDataCollection: Boolean?,
        allowMarketingDataCollection: Boolean?
    ) {
        try {
            apiService.postAnonymousTrackingEvents(
                ConsentScreenEventRequest(
                    userId = userId,
                    screenType = "BEFORE_COOKIE_CONSENT",
                    cookieConsentId = cookieConsentVersion,
                    allowBasicDataCollection = allowBasicDataCollection,
                    allowMarketingDataCollection = allowMarketingDataCollection
                )
            )
        } catch (e: Throwable) {}
    }

    /**
     * Same report as consentTrackingScreen but tagged "AFTER_COOKIE_CONSENT", carrying the choice
     * the user made; failures are ignored the same way.
     */
    suspend fun acceptTracking(
        userId: String?,
        cookieConsentVersion: String?,
        allowBasicDataCollection: Boolean?,
        allowMarketingDataCollection: Boolean?
    ) {
        try {
            apiService.postAnonymousTrackingEvents(
                ConsentScreenEventRequest(
                    userId = userId,
                    screenType = "AFTER_COOKIE_CONSENT",
                    cookieConsentId = cookieConsentVersion,
                    allowBasicDataCollection = allowBasicDataCollection,
                    allowMarketingDataCollection = allowMarketingDataCollection
                )
            )
        } catch (e: Throwable) {}
    }

    /** The discover feed's "how it works" card: shown while [isHowDoesItWorkCardVisible]. */
    fun showHowItWorks(): Boolean = isHowDoesItWorkCardVisible

    /** The discover feed's job application card: shown when [shouldShowCareersCard]. */
    fun showJobApplication(): Boolean = shouldShowCareersCard

    /**
     * The money-saved screen's figures, as [getMoneySavedList], without throwing: a 401 that the
     * token refresh didn't cure is RepoLogout, any other failure RepoError.
     */
    suspend fun getUserWastedMagicBags(): RepoResult<MoneySavedResponse> {
        return try {
            RepoResult.RepoSuccess(getMoneySavedList())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A 401 that reaches here means getMoneySavedList already repeated the request once,
            // or RetryDelay.shouldRetry() declined to. It is therefore reported as RepoLogout
            // rather than a plain error.
            if (e.isHttpErrorWithCode(401)) RepoResult.RepoLogout else RepoResult.RepoError(e)
        }
    }

    /**
     * The terms screen's e-mail sign-up, run in the view model's scope (the screen doesn't wait).
     * The server mails the login link and answers with a polling id; "emailSignupOngoing" tells the
     * e-mail screen's polling observer to finish a sign-up rather than a login. A failed sign-up is posted to the view model's signUpResult as
     * outcome 2 with the message to show, after which the screen goes back.
     * No token is involved, so there is no RetryDelay step.
     */
    fun signUpByEmail(viewModel: LoginViewModel, request: SignUpByEmailRequest) {
        viewModel.viewModelScope.launch {
            try {
                val answer = apiService.signUpByEmail(request)
                // The flag is set only after the server accepts the sign-up and before polling
                // begins, so a failed request leaves it untouched.
                AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", true).apply()
                viewModel.awaitLogin(answer.pollingId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                viewModel.signUpResult.postValue(Resource(Outcome(2, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)))
            } catch (e: Exception) {
                viewModel.signUpResult.postValue(Resource(Outcome(2, R.string.generic_error_servers_are_busy)))
            }
        }
    }
}

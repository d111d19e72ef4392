package app.services.user

import app.api.ApiClient
import app.auth.RetryDelay
import app.db.dao.UserSession
import app.model.SocialUserType
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * The signed-in user: takes a login's answer into the session and reloads the user's data. The
 * login calls themselves are the *Continuation.kt functions of this package (and the e-mail
 * polling, which hands its answer to [handleLoginResponse]).
 */
class UserService(private val session: UserSession = UserSession.instance) {

    /** How a login or sign-up with a sign-in provider ends, on the main thread. */
    interface LoginCallback {
        fun onLoginSuccess(userType: SocialUserType, origin: String)

        fun onLoginError(messageResId: Int)

        /** The provider's token was not accepted this time; the screen may log in with it again. */
        fun onRetryWithToken(accessToken: String?)

        fun onSignUpSuccess(userType: SocialUserType, origin: String)

        fun onSignUpError(messageResId: Int?)
    }

    /** A login refused with an app error [code]; [messageResId] is the text to show, if any. */
    class ApiException2(val code: Int, val messageResId: Int?) : Exception("Login error $code")

    /**
     * Stores a successful login: the tokens, the user and, when sent, the user's settings. False
     * (and nothing stored) when the answer lacks an access token or a user.
     */
    fun handleLoginResponse(response: LoginResponse): Boolean {
        val accessToken = response.accessToken
        val user = response.user
        if (accessToken.isNullOrEmpty() || user == null || !user.isValid) return false
        session.saveTokens(accessToken, response.refreshToken, response.accessTokenTtlSeconds)
        session.setUserData(user)
        response.userSettings?.let { session.setUserSettings(it) }
        return true
    }

    /**
     * Reloads the user's data from the server into the session: always with [forceRefresh], else
     * only when the session holds no user's data yet. Does nothing while signed out. Failures are
     * dropped (the stored data stays); the caller gets no result.
     */
    suspend fun refreshUserData(forceRefresh: Boolean) {
        if (session.accessToken == null && session.refreshToken == null) return
        if (!forceRefresh && session.getUserData().isValid) return
        try {
            val user = RetryDelay.call { ApiClient.getInstance().apiService.getUser() }
            session.setUserData(user)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The stored data stays until the next refresh.
        }
    }
}

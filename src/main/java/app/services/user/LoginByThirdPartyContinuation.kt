/*
 * Sends a third-party login request on a main-dispatcher coroutine and reports the outcome through
 * LoginCallback. Exceptions that ErrorInfo.asErrorInfo recognises are rethrown as ErrorInfo so the
 * outer handlers can sort them. A FAILED_LOGIN message, or ApiException2 code 20, asks the caller
 * to retry with the request's access token. Other known errors report a string resource, and any
 * remaining throwable is treated as a connection failure.
 */
package app.services.user

import app.api.ApiClient
import app.error.ErrorInfo
import app.model.SocialUserType
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun loginByThirdParty(
    callback: UserService.LoginCallback,
    request: LoginByThirdPartyRequest,
    userService: UserService
) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            try {
                val apiService = ApiClient.getInstance().apiService
                val response = apiService.loginByThirdParty(request)

                if (userService.handleLoginResponse(response)) {
                    // Any provider other than "FACEBOOK", whatever its value, is labelled a Google
                    // user.
                    val socialUserType = if (request.provider == "FACEBOOK")
                        SocialUserType.FACEBOOK_USER
                    else
                        SocialUserType.GOOGLE_USER

                    callback.onLoginSuccess(socialUserType, "None")
                }
            } catch (e: Throwable) {
                // Known API errors are rethrown as ErrorInfo
                throw ErrorInfo.asErrorInfo(e) ?: e
            }
        } catch (e: ErrorInfo) {
            if (e.message.contains("FAILED_LOGIN")) {
                callback.onRetryWithToken(request.accessToken)
            } else {
                callback.onLoginError(R.string.generic_error_servers_are_busy)
            }
        } catch (e: UserService.ApiException2) {
            if (e.code == 20) {
                callback.onRetryWithToken(request.accessToken)
            } else {
                // Uses the servers-busy string when the exception carries no message resource.
                callback.onLoginError(e.messageResId ?: R.string.generic_error_servers_are_busy)
            }
        } catch (e: Throwable) {
            callback.onLoginError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}

/*
 * Registers a user through a third-party provider on a main-dispatcher coroutine, following the
 * same steps as loginByThirdParty but reporting through the sign-up callbacks and never asking for
 * a retry. Errors recognised by ErrorInfo.asErrorInfo become a servers-busy message, and
 * ApiException2 passes on its own message resource. Any other throwable is reported as a
 * connection problem, and a false handleLoginResponse result invokes no callback.
 */
package app.services.user

import app.api.ApiClient
import app.error.ErrorInfo
import app.model.SocialUserType
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun signUpByThirdParty(
    callback: UserService.LoginCallback,
    request: SignUpByThirdPartyRequest,
    userService: UserService
) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            try {
                val apiService = ApiClient.getInstance().apiService
                val response = apiService.signUpByThirdParty(request)

                if (userService.handleLoginResponse(response)) {
                    // Every provider other than "FACEBOOK" is recorded as a Google user, as in the
                    // login path.
                    val socialUserType = if (request.provider == "FACEBOOK")
                        SocialUserType.FACEBOOK_USER
                    else
                        SocialUserType.GOOGLE_USER

                    callback.onSignUpSuccess(socialUserType, "None")
                }
            } catch (e: Throwable) {
                // Known API errors are rethrown as ErrorInfo
                throw ErrorInfo.asErrorInfo(e) ?: e
            }
        } catch (e: ErrorInfo) {
            callback.onSignUpError(R.string.generic_error_servers_are_busy)
        } catch (e: UserService.ApiException2) {
            callback.onSignUpError(e.messageResId)
        } catch (e: Throwable) {
            callback.onSignUpError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}

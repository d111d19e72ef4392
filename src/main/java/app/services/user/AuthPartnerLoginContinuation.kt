/*
 * Logs a user in with a partner token on a main-dispatcher coroutine, first waiting on RetryDelay,
 * then retrying the login call once if the server answers 401 and RetryDelay.shouldRetry allows
 * it. Success is reported only when UserService.handleLoginResponse returns true, and any
 * exception, including one from the retry, ends in onError with the generic undefined-error
 * string.
 */
package app.services.user

import app.api.ApiClient
import app.api.isHttpErrorWithCode
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.RetryDelay

fun authPartnerLogin(
    userService: UserService,
    onSuccess: () -> Unit,
    onError: (errorResId: Int) -> Unit,
    partnerToken: String,
    partnerId: String
) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            RetryDelay.delay()

        val apiService = ApiClient.getInstance().apiService
        val loginRequest = DirectWebToAppLoginRequest(
            partnerToken = partnerToken,
            partnerId = partnerId
        )

        try {
            val response = apiService.loginByDirectWebToApp(loginRequest)
            // A false result from handleLoginResponse ends quietly, with neither callback invoked.
            if (userService.handleLoginResponse(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            // Retry once on 401
            if (e.isHttpErrorWithCode(HttpURLConnection.HTTP_UNAUTHORIZED) && RetryDelay.shouldRetry()) {
                val retryResponse = apiService.loginByDirectWebToApp(loginRequest)
                if (userService.handleLoginResponse(retryResponse)) {
                    onSuccess()
                }
            } else {
                // Rethrowing sends non-401 errors, and 401s with no retry allowed, to the outer
                // catch so onError fires exactly once.
                throw e
            }
        }
        } catch (e: Exception) {
            onError(R.string.generic_err_undefined_error)
        }
    }
}

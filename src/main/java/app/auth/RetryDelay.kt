package app.auth

import app.api.ApiClient
import app.api.isHttpErrorWithCode
import app.db.dao.UserSession
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

/**
 * The gate around authenticated calls. Before a call, [prepare] waits for a token refresh that is
 * running and refreshes an access token whose lifetime has passed. After a 401, [refreshToken]
 * refreshes the token once through ApiService.refreshToken and tells whether the caller may repeat
 * the call once. Concurrent 401s share one refresh.
 *
 * delay and shouldRetry are the names most callers use for the same two steps.
 */
object RetryDelay {
    private val lock = Mutex()

    /** Step before a call. */
    suspend fun prepare() {
        val session = UserSession.instance
        if (session.refreshToken != null && session.isAccessTokenExpired()) {
            refresh(session.accessToken)
        } else {
            // Waits until a refresh that is running has finished.
            lock.withLock { }
        }
    }

    suspend fun delay() = prepare()

    /**
     * Step after a 401: true when a new access token is in the session, so the call may be repeated
     * once; false when there is no refresh token or the refresh failed.
     */
    suspend fun refreshToken(): Boolean = refresh(UserSession.instance.accessToken)

    suspend fun shouldRetry(): Boolean = refreshToken()

    /**
     * Runs [block] behind the gate: [prepare] first, then the call; after a 401 one [refreshToken]
     * and, when it succeeds, one repeat of the call (a 401: [isHttpErrorWithCode]). Any other
     * failure, a failed refresh or a failure of the repeat reaches the caller.
     */
    suspend fun <T> call(block: suspend () -> T): T {
        prepare()
        return try {
            block()
        } catch (e: Exception) {
            if (!e.isHttpErrorWithCode(401) || !refreshToken()) throw e
            block()
        }
    }

    /**
     * Refreshes the tokens unless another caller replaced [seenToken] while this one waited for
     * the lock.
     */
    private suspend fun refresh(seenToken: String?): Boolean = lock.withLock {
        val session = UserSession.instance
        val current = session.accessToken
        if (current != null && current != seenToken) return@withLock true
        val refreshToken = session.refreshToken ?: return@withLock false
        try {
            val response = ApiClient.getInstance().apiService.refreshToken(RefreshToken(refreshToken))
            val result = response.body()
            if (response.isSuccessful && result?.accessToken != null) {
                session.saveTokens(result.accessToken, result.refreshToken ?: refreshToken, result.accessTokenTtlSeconds)
                true
            } else {
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}

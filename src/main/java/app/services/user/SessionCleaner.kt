package app.services.user

import android.content.Context
import app.api.ApiClient
import app.auth.RetryDelay
import app.db.dao.UserSession
import com.app.tgtg.gateway.local.LocalDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Ends the user's session (log out, account deleted). Its coroutines start at once on the main
 * thread, so a logout started with [launch] has sent its call before [clear] drops the tokens,
 * and [clear] drops them only after the jobs started before it have ended.
 */
class SessionCleaner : CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main.immediate

    /** Ends the session at the server's APIs; a failure is dropped, the local session goes anyway. */
    suspend fun clearPublisherApis() {
        if (UserSession.instance.accessToken == null) return
        try {
            RetryDelay.call { ApiClient.getInstance().apiService.logout() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Signed out locally all the same.
        }
    }

    /** Empties the device's database (orders, impressions, stored secrets, payment data). */
    suspend fun clearDatabase(context: Context) {
        withContext(Dispatchers.IO) {
            LocalDatabase.getInstance(context).clearAllTables()
        }
    }

    /** Drops the local session (tokens, user, settings) once the jobs started before have ended. */
    fun clear(context: Context) {
        val running = job.children.toList()
        launch {
            running.joinAll()
            UserSession.instance.clear()
        }
    }

    /**
     * Brings the session's user up to date with the server (e.g. whether the e-mail address is
     * verified). When the server no longer accepts the session (a 401 that a token refresh
     * didn't cure), the local session is cleared. Other failures reach the caller.
     */
    suspend fun clearSession() {
        val session = UserSession.instance
        try {
            session.setUserData(RetryDelay.call { ApiClient.getInstance().apiService.getUser() })
        } catch (e: HttpException) {
            if (e.code() != 401) throw e
            session.clear()
        }
    }
}

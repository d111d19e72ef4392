package app.testing

import app.api.ApiClient
import app.api.ApiService
import app.db.dao.UserSession
import app.services.user.UserService
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import stubs.server.StandInServer

/**
 * For tests: starts the server stand-in on 127.0.0.1, points the app's ApiClient at it (the
 * system property it reads, and a new client) and logs in as the seeded user the way the app
 * does: authByEmail, then authByRequestPollingId, whose answer UserService stores in the session.
 */
class LoggedInStandIn : AutoCloseable {
    val server: StandInServer = StandInServer.start()

    init {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl)
        ApiClient.instance = null
        UserSession.instance.clear()
    }

    val api: ApiService
        get() = ApiClient.getInstance().apiService

    /** Whether UserService took the login's answer into the session. */
    val loggedIn: Boolean = runBlocking {
        val email = StandInServer.SEEDED_USER_EMAIL
        val pollingId = api.authenticateByEmail(EmailAuthenticateRequest(email = email)).pollingId
        val response = api.authByRequestPollingId(AuthByRequestPollingIdRequest(email = email, requestPollingId = pollingId))
        val body = response.body()
        response.isSuccessful && body != null && UserService().handleLoginResponse(body)
    }

    override fun close() {
        server.stop()
        UserSession.instance.clear()
        ApiClient.instance = null
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }
}

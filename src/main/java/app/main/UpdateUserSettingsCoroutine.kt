package app.main

import main.MainPresenter
import app.api.isHttpErrorWithCode
import app.db.dao.UserSession
import app.auth.RetryDelay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any failure other than cancellation, including one from the retried fetch, is swallowed and leaves the session's
 * settings unchanged.
 */
internal suspend fun MainPresenter.getUpdatedUserSettings() {
    try {
        val retryDelay = RetryDelay
        retryDelay.prepare()
        val settings = try {
            repository.fetchUserSettings()
        } catch (e: Exception) {
            // On 401 one more fetch is tried once recovery succeeds.
            if (e.isHttpErrorWithCode(401) && retryDelay.refreshToken()) {
                repository.fetchUserSettings()
            } else {
                throw e
            }
        }
        UserSession.instance.setUserSettings(settings)
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
    }
}

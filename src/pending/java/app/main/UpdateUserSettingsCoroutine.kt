package app.main

import app.navigation.AppHelpers
import app.db.dao.UserSession
import app.auth.RetryDelay

/**
 * Any failure, including one from the retried fetch, is swallowed and leaves the session's
 * settings unchanged.
 */
internal suspend fun MainPresenter.getUpdatedUserSettings() {
    try {
        val retryDelay = RetryDelay
        retryDelay.awaitReady()
        val settings = try {
            repository.fetchUserSettings()
        } catch (e: Exception) {
            // On 401 one more fetch is tried once recovery succeeds.
            if (AppHelpers.isHttpErrorWithCode(e, 401) && retryDelay.tryRecover()) {
                repository.fetchUserSettings()
            } else {
                throw e
            }
        }
        UserSession.instance.setUserSettings(settings)
    } catch (ignored: Exception) {
    }
}

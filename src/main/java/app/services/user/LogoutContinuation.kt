package app.services.user

import app.api.ApiClient
import app.db.dao.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun logout() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val apiService = ApiClient.getInstance().apiService
            apiService.logout()
        } catch (e: Exception) {
            // A failed server logout is ignored; the local session is cleared anyway
        }

        // Reached after server success or an Exception, so the session is cleared either way.
        UserSession.getInstance().clear()
    }
}

/*
 * Starts UserService.refreshUserData with forceRefresh on a main-dispatcher coroutine and returns
 * without waiting for it.
 */
package app.services.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun refreshUser(userService: UserService, forceRefresh: Boolean) {
    CoroutineScope(Dispatchers.Main).launch {
        userService.refreshUserData(forceRefresh)
    }
}

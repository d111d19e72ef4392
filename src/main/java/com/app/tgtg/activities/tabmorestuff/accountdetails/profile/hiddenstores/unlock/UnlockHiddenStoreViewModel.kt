/*
 * Runs the unlock request on the IO dispatcher, then publishes a loading flag and the three-valued
 * result on the main thread for the unlock screen.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.dao.SessionStateCompanion
import app.db.dao.UserSession
import app.discover2.ItemRepository
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Unlocks a hidden store with the code the user typed. The result is true for "OK" and
 * "ALREADY_UNLOCKED", false for any other answer; a failed call posts null.
 */
class UnlockHiddenStoreViewModel(
    val itemRepository: ItemRepository,
    val userSession: UserSession,
    val sessionState: SessionStateCompanion,
) : ViewModel() {

    private val mutableLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = mutableLoading

    private val mutableResult = MutableLiveData<Boolean?>()
    val unlockResult: LiveData<Boolean?> get() = mutableResult

    fun unlock(code: String) {
        // Loading is set before the coroutine starts, so the button is disabled at once.
        mutableLoading.value = true
        viewModelScope.launch {
            mutableResult.value = try {
                val response = withContext(Dispatchers.IO) {
                    // The code is trimmed, so " ab12 " is sent as "ab12". execute() blocks, which
                    // is why the call runs on Dispatchers.IO.
                    itemRepository.apiService.unlockHiddenStore(UnlockHiddenStoreRequest(code.trim(), userSession.current().userId)).execute()
                }
                val status = response.body()?.status
                // An HTTP error response gives false, just like a refusal; only a thrown exception
                // yields null.
                if (response.isSuccessful) status == "OK" || status == "ALREADY_UNLOCKED" else false
            } catch (e: Exception) {
                null
            }
            // This line runs after both branches, because the catch returns a value instead of
            // rethrowing.
            mutableLoading.value = false
        }
    }
}

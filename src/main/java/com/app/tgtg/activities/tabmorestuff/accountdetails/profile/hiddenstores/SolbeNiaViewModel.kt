package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.dao.UserSession
import app.discover2.ItemRepository
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.solbenia.request.ListHiddenStoresRequest
import events.NavigateEvent
import events.ViewEvent
import kotlinx.coroutines.launch

/**
 * The hidden stores the user unlocked: loads them, reloads after a change and asks the screen to
 * open the unlock screen.
 */
class SolbeNiaViewModel(
    val itemRepository: ItemRepository,
    val userSession: UserSession,
) : ViewModel() {

    private val solbeNia = MutableLiveData<List<Item>>()

    /** True while a load runs. */
    val isLoading = MutableLiveData<Boolean>()

    /** Navigation requests for the screen (a NavigateEvent). */
    val navigationEvent = MutableLiveData<ViewEvent>()

    private val selectedTab = MutableLiveData(0)

    fun getSolbeNia(): LiveData<List<Item>> = solbeNia

    /** 0 shows the stores, 1 the edit (delete) mode. */
    fun selectedTab(): MutableLiveData<Int> = selectedTab

    fun loadSolbeNia() {
        viewModelScope.launch { reload() }
    }

    fun refresh() = loadSolbeNia()

    /** Loads the list again; a failed load shows an empty list. */
    suspend fun reload() {
        isLoading.value = true
        solbeNia.value = try {
            itemRepository.apiService.listHiddenStores(ListHiddenStoresRequest(userSession.current().userId)).items
        } catch (e: Exception) {
            emptyList()
        }
        isLoading.value = false
    }

    /** The unlock screen is started for its result; the list reloads when it returns. */
    fun openUnlock() {
        navigationEvent.value = NavigateEvent(true) { Intent(it, UnlockHiddenStoreActivity::class.java) }
    }
}

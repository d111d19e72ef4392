package com.app.tgtg.activities.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.auth.RetryDelay
import app.db.dao.UserSession
import app.discover2.UserRepository
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch

/**
 * The preferences screen (RecommendationActivity). [userPreferences] is the copy the screen edits;
 * the session keeps the saved preferences, and the screen compares the two to find unsaved
 * changes. The four LiveData carry preferences for the screen to redraw its category, diet,
 * collection-time and on/off views: the ones the server holds, read when the screen opens.
 */
class RecommendationViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {

    var userPreferences: UserItemPreferences = UserItemPreferences()

    /** Preferences whose categories the screen shows. */
    val setRecommendationLiveData = MutableLiveData<UserItemPreferences>()

    /** Preferences whose diet choice the screen shows. */
    val toastLiveData = MutableLiveData<UserItemPreferences>()

    /** Preferences whose collection times the screen shows. */
    val toastLiveStr = MutableLiveData<UserItemPreferences>()

    /** Preferences whose on/off state the screen shows, animated. */
    val observeColletionItemsLiveData = MutableLiveData<UserItemPreferences>()

    init {
        // The server's preferences replace the stored ones and the screen's copy; a failed read keeps them.
        viewModelScope.launch {
            try {
                val saved = RetryDelay.call {
                    ApiClient.getInstance().apiService.getUserItemPreferences(UserSession.instance.getUserId())
                }
                if (saved != UserSession.instance.getItemPreferences()) {
                    UserSession.instance.setItemPreferences(saved)
                    userPreferences = saved.copy()
                    setRecommendationLiveData.value = userPreferences
                    toastLiveData.value = userPreferences
                    toastLiveStr.value = userPreferences
                    observeColletionItemsLiveData.value = userPreferences
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends [preferences] to the server for the signed-in user and returns what the server stored.
     * A 401 is retried once after a token refresh; any other failure reaches the caller.
     */
    suspend fun updateUserPreferences(preferences: UserItemPreferences): UserItemPreferences =
        RetryDelay.call {
            ApiClient.getInstance().apiService.updateUserItemPreferences(UserSession.instance.getUserId(), preferences)
        }

    /** The chosen categories for tracking, comma-separated, e.g. "MEAL,GROCERIES". */
    fun getPreferenceBasedOncategories(): String = userPreferences.itemCategories.joinToString(",")

    /** The chosen diet for tracking, empty for no preference. */
    fun getPreferenceBasedOnDiet(): String = userPreferences.dietCategories.joinToString(",")

    /** The chosen collection times for tracking, comma-separated. */
    fun getPreferenceBasedOnTime(): String = userPreferences.collectionTimeRanges.joinToString(",")
}

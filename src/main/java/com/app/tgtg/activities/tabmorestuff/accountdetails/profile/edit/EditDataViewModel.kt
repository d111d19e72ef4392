/*
 * Backs the profile edit screen by reading and changing the user record held by userStore and
 * sending it through userRepository. Email status checks and email changes run in viewModelScope
 * through coroutine objects that are given this view model. Their results travel through two
 * LiveData pairs, each made of a public mutable field and a read-only getter that returns that
 * same object.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Country
import o6.FetchEmailStatusCoroutine
import o6.PostEmailChangeCoroutine
import kotlinx.coroutines.launch
import app.profile.EmailChangeState
import app.profile.EmailStatusState
import app.profile.data.ProfileField
import app.discover2.UserRepository
import app.db.dao.SessionStateCompanion
import app.db.dao.UserSession
import app.api.ApiClient

class EditDataViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val userStore: UserSession,
    val appSettingsStore: SessionStateCompanion
) : ViewModel() {

    val dispatcher = Analytics

    /**
     * Public and mutable; state exposes this same instance read-only.
     */
    val mutableState = MutableLiveData<EmailChangeState>()

    val state: LiveData<EmailChangeState>
        get() = mutableState

    val mutableStatus = MutableLiveData<EmailStatusState>()

    val status: LiveData<EmailStatusState>
        get() = mutableStatus

    /** The edit step the screen is on; 1 is the email form (SwitchLiveDataObserver kind 15 sets it). */
    var step: Int = 0

    /**
     * These hold what the user has typed, kept apart from the stored user data, which the getters
     * below read fresh from userStore on each call.
     */
    var phoneCountryCodeInput: String = ""
    var phoneNumberInput: String = ""
    var emailInput: String = ""

    /** The stored first name and email, which the edit form compares its fields against. */
    val savedFirstName: String?
        get() = userStore.getUserData().name

    val savedEmail: String?
        get() = userStore.getUserData().email

    fun getCountryIso2() = userStore.getUserData().countryIso

    fun getPhoneCountryCode2() = userStore.getUserData().phoneCountryCode
    fun getPhoneNumber2() = userStore.getUserData().phoneNumber

    /**
     * These setters write the phone fields onto the object getUserData returns; only updateProfile
     * passes user data to userRepository.
     */
    fun setPhoneCountryCode2(code: String?) {
        userStore.getUserData().phoneCountryCode = code
    }

    fun setPhoneNumber2(number: String?) {
        userStore.getUserData().phoneNumber = number
    }

    suspend fun getCountryList(): ArrayList<Country> {
        // Fetch the settings remotely when nothing is cached yet
        val appSettings =
            if (userStore.getAppSettings().isEmpty()) ApiClient.getInstance().apiService.getAppSettings()
            else userStore.getAppSettings()

        // When the cache is empty, the fetched settings are not stored here, so every such call
        // fetches them again.
        return appSettings.sortedCountries
    }

    /**
     * The order is to send the current user data, update the settings, and then store the user
     * returned by the first call, so local data matches what came back.
     */
    suspend fun updateProfile() {
        val updatedUser = userRepository.updateUserData(userStore.getUserData())
        userRepository.updateUserSettings()
        userStore.saveUserData(updatedUser)
    }

    /**
     * Null when the saved state has no "DATA" entry.
     */
    fun getSavedData(): ProfileField? = savedStateHandle.get("DATA")

    /**
     * Returns at once; source is passed unchanged to the fetch coroutine, which runs in
     * viewModelScope.
     */
    fun refreshUserData(source: Int) {
        viewModelScope.launch {
            FetchEmailStatusCoroutine(this@EditDataViewModel, source)()
        }
    }

    fun updateEmail(newEmail: String, countryIso: Int) {
        viewModelScope.launch {
            PostEmailChangeCoroutine(this@EditDataViewModel, newEmail, countryIso)()
        }
    }
}

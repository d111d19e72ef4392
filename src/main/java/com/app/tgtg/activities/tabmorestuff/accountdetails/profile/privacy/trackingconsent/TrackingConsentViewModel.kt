package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.db.dao.UserSession
import app.discover2.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The tracking consent screen: the technically necessary data collection is always on; marketing
 * tracking is the user's choice. The choice is kept in the user data and sent to the server.
 * consentScreenId (one per installation) and deviceId identify where the consent was given.
 */
class TrackingConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val consentScreenId: String,
    val deviceId: String,
) : ViewModel() {

    private val trackingAllowed = MutableLiveData(UserSession.instance.currentUserData().allowMarketingDataCollection == true)
    /** Whether marketing tracking is allowed in the screen's current choice. */
    val isTrackingAllowed: LiveData<Boolean> get() = trackingAllowed

    private val consentChanged = MutableLiveData<Boolean>()
    /** Posts the saved choice each time the consent changes. */
    val consentChangedEvent: LiveData<Boolean> get() = consentChanged

    private var pendingChanges = false

    fun setTrackingAllowed(allowed: Boolean) {
        if (trackingAllowed.value != allowed) pendingChanges = true
        trackingAllowed.value = allowed
    }

    /** Writes the choice into the stored user data. */
    fun saveConsent() {
        val userData = UserSession.instance.getUserData()
        userData.allowBasicDataCollection = true
        userData.allowMarketingDataCollection = trackingAllowed.value == true
        UserSession.instance.saveUserData(userData)
    }

    /**
     * Sends the stored user data (with the consent) to the server; the changes stay pending on
     * failure. The screen closes as it saves, so the call runs on past this view model.
     */
    fun syncConsent() {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                UserSession.instance.saveUserData(userRepository.updateUserData(UserSession.instance.getUserData()))
                pendingChanges = false
            } catch (e: Exception) {
                pendingChanges = true
            }
        }
    }

    fun notifyConsentChanged() {
        consentChanged.value = trackingAllowed.value == true
    }

    fun hasPendingChanges(): Boolean = pendingChanges

    fun submitPendingChanges() {
        saveConsent()
        syncConsent()
    }
}

/*
 * Holds the state behind the privacy action screen and tells it which of its two modes to show.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.services.user.SessionCleaner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.discover2.UserRepository
import session.DefaultFlags
import app.db.dao.UserSession

@HiltViewModel
class PrivacyActionViewModel @Inject constructor(
    private var savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val appSettings: UserSession,
    private val tracker: SessionCleaner,
) : ViewModel() {

    private val flags = DefaultFlags

    /**
     * Reads ACTION from the SavedStateHandle, which for an activity-scoped view model carries the
     * launching intent's extras. Only DELETE_ACCOUNT returns true, and a missing or unknown value
     * falls back to false.
     */
    fun isDeleteAccount(): Boolean {
        return when (savedStateHandle.get<String>("ACTION")) {
            "DELETE_ACCOUNT" -> true
            "SEND_DATA" -> false
            else -> false
        }
    }

    private var action: String? = null
}

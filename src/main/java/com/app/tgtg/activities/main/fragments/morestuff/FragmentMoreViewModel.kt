package com.app.tgtg.activities.main.fragments.morestuff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.Impact
import app.discover2.UserRepository
import app.db.dao.UserSession
import analytics.Analytics
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch

class FragmentMoreViewModel(private val userRepository: UserRepository, val session: UserSession) : ViewModel() {
    private val mutableImpact = MutableLiveData<Impact>()
    /**
     * This exposes the mutable instance itself, so callers can also set values on it.
     */
    val impact: MutableLiveData<Impact> = mutableImpact

    /** The impact figures the screen shows; getImpact() posts fresh ones. */
    val state: LiveData<Impact>
        get() = mutableImpact

    private val tracker = Analytics

    /** Tracks the screen's events. */
    val eventTrackingManager: Analytics
        get() = tracker

    /** The user settings that hold the terms link. */
    val settingsRepository: UserSession
        get() = session

    /** The user settings that hold the blog link. */
    val configRepository = ConfigRepository(session)

    class ConfigRepository(private val session: UserSession) {
        fun getConfig(): UserSettings = session.settings()
    }

    /**
     * Reads the current user on every call instead of caching it.
     */
    fun isBusiness() = session.currentUser().isBusiness

    fun isBusiness2(): Boolean = isBusiness()

    fun trackEvent(analyticsEvent: AnalyticsEvent) = tracker.trackEvent(analyticsEvent)

    fun trackScreen(analyticsEvent: AnalyticsEvent) = tracker.trackScreen(analyticsEvent)

    /**
     * Fetches the impact from the server (the repository stores it and falls back to the default
     * impact on failure) and posts it to state.
     */
    fun getImpact() {
        viewModelScope.launch {
            mutableImpact.value = userRepository.getImpact()
        }
    }
}

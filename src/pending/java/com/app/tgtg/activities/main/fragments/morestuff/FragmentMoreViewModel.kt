package com.app.tgtg.activities.main.fragments.morestuff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.user.response.Impact
import app.discover2.UserRepository
import app.db.dao.UserSession
import analytics.Analytics
import analytics.AnalyticsEvent

class FragmentMoreViewModel(private val userRepository: UserRepository, private val session: UserSession) : ViewModel() {
    private val mutableImpact = MutableLiveData<Impact>()
    /**
     * This exposes the mutable instance itself, so callers can also set values on it.
     */
    val impact: MutableLiveData<Impact> = mutableImpact

    private val tracker = Analytics

    /**
     * Reads the current user on every call instead of caching it.
     */
    fun isBusiness() = session.currentUser().isBusiness

    fun trackEvent(analyticsEvent: AnalyticsEvent) = tracker.trackEvent(analyticsEvent)
}

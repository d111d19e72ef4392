/*
 * Reads the chosen category from saved state under "faq" and picks the question at its
 * selectedPosition. logScreen then sends a screen event tagged with that question's trackingValue.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import callbacks.AnswerCallback
import app.db.dao.UserSession
import app.helpdesk.HelpDeskCategory
import app.helpdesk.HelpDeskQuestion

class AnswerViewModel(var savedStateHandle: SavedStateHandle, val repository: UserSession) : ViewModel() {
    val faq: HelpDeskCategory?
        get() = savedStateHandle["faq"]

    val tracker = Analytics

    val selectedTopic: HelpDeskQuestion?
        get() = faq?.listOfQuestions!![faq!!.selectedPosition!!]

    fun logScreen(screen: AnalyticsEvent) {
        selectedTopic?.run { tracker.trackEvent(screen, "Topic", trackingValue) }
    }

    var callback: AnswerCallback? = null
}

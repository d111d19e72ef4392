/*
 * Holds the topic screen's view link, the order stored in saved state under "ORDER", and a flag
 * worked out once from this view model.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import callbacks.ChooseTopicView
import com.app.tgtg.model.remote.Order
import app.db.dao.UserSession
import helpdesk.topic.TopicSelectionCheck

class ChooseTopicViewModel(var savedStateHandle: SavedStateHandle, val repository: UserSession) : ViewModel() {
    var view: ChooseTopicView? = null
    val tracker = Analytics

    val order: Order?
        get() = savedStateHandle["ORDER"]

    // When true, the join button is hidden and not clickable
    val orderLazy: Lazy<Boolean> = lazy(TopicSelectionCheck(this))
}

/*
 * Exposes the category passed under "faq", read again from the saved state handle on each access,
 * along with a listener slot and the analytics tracker.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import callbacks.ChooseQuestionListener
import app.helpdesk.HelpDeskCategory

class ChooseQuestionViewModel(var savedStateHandle: SavedStateHandle) : ViewModel() {
    var listener: ChooseQuestionListener? = null
    val tracker = Analytics

    val faq: HelpDeskCategory?
        get() = savedStateHandle["faq"]
}

/*
 * Feedback the user sends: where in the app, the picked mood, free text and a source; all
 * optional.
 */
package com.app.tgtg.model.remote.feedback.request

import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRequest(
    val context: FeedbackContext? = null,
    val rating: FeedbackRating? = null,
    val message: String? = null,
    val source: String? = null,
)

package com.app.tgtg.model.remote.feedback

import kotlinx.serialization.Serializable

/**
 * Where in the app user feedback was given.
 */
@Serializable
enum class FeedbackContext {
    DEFAULT,
    DISCOVER,
}

package com.app.tgtg.model.remote.feedback

import kotlinx.serialization.Serializable

/**
 * The mood a user picks in the feedback sheet; NONE until one is picked.
 */
@Serializable
enum class FeedbackRating {
    NONE,
    HAPPY,
    NEUTRAL,
    SAD,
}

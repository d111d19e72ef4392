package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A rating of one order: overall, content and service scores (1 to 5, 0 while unset), an
 * optional description of the bag's contents and the positive reasons the user picked.
 */
@Serializable
data class OrderRatingItem(
    val overall: Score = Score(),
    val content: Score = Score(),
    val service: Score = Score(),
    @SerialName("bag_contents_description")
    var bagContentsDescription: String? = null,
    @SerialName("positive_reasons")
    private var positiveReasons: List<String>? = null,
) {
    fun setPositiveReasons(reasons: List<String>) {
        positiveReasons = ArrayList(reasons)
    }

    @Serializable
    data class Score(
        var score: Int = 0,
    )
}

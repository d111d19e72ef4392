package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The favourite state the item should have after the call.
 */
@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite")
    val isFavorite: Boolean,
)

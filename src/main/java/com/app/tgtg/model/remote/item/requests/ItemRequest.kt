package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the single-item call; origin is where distance is measured from.
 */
@Serializable
data class ItemRequest(
    @SerialName("user_id")
    val userId: String? = null,

    val origin: LatLngInfo? = null,
)

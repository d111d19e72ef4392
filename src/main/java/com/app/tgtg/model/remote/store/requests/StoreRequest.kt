package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the store call; origin is where the store's distance is measured from.
 */
@Serializable
data class StoreRequest(
    @SerialName("user_id")
    val userId: String? = null,

    val origin: LatLngInfo? = null,
)

package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Business locations for the location picker.
 */
@Serializable
data class StoreLocationListResult(
    @SerialName("store_locations")
    val storeLocations: List<StoreLocation> = emptyList(),
)

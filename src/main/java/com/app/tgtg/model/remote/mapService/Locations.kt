package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

/**
 * One search result: a readable address and its point.
 */
@Serializable
data class Locations(
    val address: String? = null,
    val location: GeoLocation? = null,
)

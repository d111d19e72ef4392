package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

/**
 * A point in degrees; the body of the reverse lookup.
 */
@Serializable
data class GeoLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)

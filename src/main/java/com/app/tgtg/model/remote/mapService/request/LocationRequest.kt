package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.Serializable

/**
 * Free-text place search.
 */
@Serializable
data class LocationRequest(
    val query: String? = null,
)

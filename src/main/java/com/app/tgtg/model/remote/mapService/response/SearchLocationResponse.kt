/*
 * Results of a free-text place search; null when the server sends no list.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    val locations: List<Locations>? = null,
)

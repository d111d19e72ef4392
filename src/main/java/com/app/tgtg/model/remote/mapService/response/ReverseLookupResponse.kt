package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

/**
 * The readable address of the looked-up point.
 */
@Serializable
data class ReverseLookupResponse(
    val address: String? = null,
)

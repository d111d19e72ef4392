package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The servers the debug server picker offers.
 */
@Serializable
data class EnvironmentListResult(
    val environments: List<Server> = emptyList()
)

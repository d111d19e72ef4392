package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A batch of tracking events, each a JSON object of its own shape.
 */
@Serializable
data class TrackingEventsRequest(
    val events: List<JsonObject> = emptyList(),
)

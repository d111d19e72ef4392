package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * The property keeps the JSON key as its name; ItemRepository reads allergens_url.
 */
@Serializable
data class AllergensURLResponse(
    val allergens_url: String? = null,
)

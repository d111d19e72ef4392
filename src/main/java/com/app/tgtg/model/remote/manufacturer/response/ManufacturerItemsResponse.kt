/*
 * The manufacturer list's answer; unlike the item list, an absent key stays null rather than
 * empty.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsResponse(
    @SerialName("manufacturer_items")
    val manufacturerItems: List<ManufacturerItem>? = null,
)

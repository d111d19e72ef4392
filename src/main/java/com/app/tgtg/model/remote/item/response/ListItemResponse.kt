/*
 * A page of items from the list call; an absent list decodes as empty.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    val items: List<Item> = emptyList(),
)

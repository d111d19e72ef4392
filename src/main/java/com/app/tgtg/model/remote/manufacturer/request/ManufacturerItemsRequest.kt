/*
 * Describes a paged items query for kotlinx serialization: page and pageSize have no defaults and
 * must always be passed, while userId and countryId default to null.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("country_id")
    val countryId: String? = null,

    @SerialName("page_size")
    val pageSize: Int,

    val page: Int,
)

package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A support message from a business user.
 */
@Serializable
data class BusinessSupportRequest(
    val name: String? = null,
    val email: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    val message: String? = null,
)

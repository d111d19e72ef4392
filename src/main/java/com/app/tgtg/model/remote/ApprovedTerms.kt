package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One set of terms the user has approved, for example ("MANUFACTURER", 0).
 */
@Serializable
data class ApprovedTerms(
    @SerialName("terms_and_conditions_type")
    val termsAndConditionsType: String? = null,
    val version: Int? = null,
)

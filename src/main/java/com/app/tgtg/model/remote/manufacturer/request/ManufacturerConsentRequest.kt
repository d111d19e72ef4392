/*
 * Carries one nullable terms-and-conditions type string, serialized by kotlinx under the key
 * terms_and_conditions_type and left null unless set.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerConsentRequest(
    @SerialName("terms_and_conditions_type")
    var termsAndConditionsType: String? = null
)

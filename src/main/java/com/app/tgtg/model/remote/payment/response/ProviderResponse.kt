/*
 * Carries the payment provider name and its Braintree client token from JSON, as a parcelable
 * value.
 */
package com.app.tgtg.model.remote.payment.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes.
 */
@Parcelize
@Serializable
data class ProviderResponse(
    @SerialName("payment_provider")
    val provider: String? = null,
    @SerialName("braintree_client_token")
    val brainTreeToken: BrainTreeToken? = null
) : Parcelable

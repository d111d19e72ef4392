package com.app.tgtg.model.remote.payment.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The client token the Braintree SDK is set up with.
 */
@Parcelize
@Serializable
data class BrainTreeToken(
    val token: String? = null,
) : Parcelable

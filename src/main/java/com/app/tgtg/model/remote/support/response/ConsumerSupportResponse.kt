package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a consumer support ticket. When the ticket qualifies for an automatic refund,
 * refundingUuid names the refund the user then accepts or refuses.
 */
@Parcelize
@Serializable
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
) : Parcelable

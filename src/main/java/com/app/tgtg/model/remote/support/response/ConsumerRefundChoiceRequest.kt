/*
 * The user's answer to an automatic refund offer. It names the refund by ConsumerSupportResponse's
 * refundingUuid, and refundType goes out as refunding_type.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
    @SerialName("refunding_type")
    val refundType: RefundType? = null,
)

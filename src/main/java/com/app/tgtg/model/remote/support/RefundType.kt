package com.app.tgtg.model.remote.support

import kotlinx.serialization.Serializable

/**
 * The user's answer to an automatic refund offer: refund to the original payment, or no refund.
 */
@Serializable
enum class RefundType {
    ORIGINAL_PAYMENT,
    REFUSE_REFUND,
}

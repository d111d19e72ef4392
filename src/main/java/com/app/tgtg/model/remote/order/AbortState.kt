package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Outcome of aborting an order before payment. SUCCESS, ALREADY_ABORTED and
 * CANNOT_ABORT_PAID_ORDER come from the abort endpoint; SUCCEEDED, ALREADY_CANCELLED and
 * DEADLINE_EXCEEDED are the outcomes the card checkout reports when it cancels.
 */
@Serializable
enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    CANNOT_ABORT_PAID_ORDER,
    SUCCEEDED,
    ALREADY_CANCELLED,
    DEADLINE_EXCEEDED,
}

/*
 * The outcome of cancelling an order; JSON carries each constant's name.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
enum class CancelOrderState {
    SUCCESS,
    CANCEL_DEADLINE_EXCEEDED,
    ALREADY_CANCELLED,
}

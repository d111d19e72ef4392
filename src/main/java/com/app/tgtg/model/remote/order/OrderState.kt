package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * The states an order goes through, from creation and payment authorization to collection,
 * cancellation or refund. The orders table stores the constant's name.
 */
@Serializable
enum class OrderState {
    CREATED,
    AUTHORIZATION_INITIATED,
    AUTHORIZED,
    AUTHORIZATION_EXTENDED,
    EXTEND_AUTHORIZATION_INITIATED,
    ADDITIONAL_AUTHORIZATION_INITIATED,
    ADDITIONAL_AUTHORIZATION_REQUIRED,
    REAUTHORIZATION_REQUIRED,
    CAPTURE_INITIATED,
    CAPTURED,
    ACTIVE,
    REDEEMED,
    UNREDEEMED,
    NOT_COLLECTED,
    SHIPPED,
    DELIVERED,
    CANCELLED,
    ABORTED,
    USER_ABORTED,
    FAILED,
    FULL_REFUND_INITIATED,
    PARTIAL_REFUND_INITIATED,
    REFUNDED_OR_CANCELLED,
    FULLY_REFUNDED,
    PARTIALLY_REFUNDED,
}

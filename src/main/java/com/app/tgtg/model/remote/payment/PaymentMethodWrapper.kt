package com.app.tgtg.model.remote.payment

/**
 * One row of the payment options list: itemType 0 is a payment method row, 1 a section header
 * (which has no payment method).
 */
data class PaymentMethodWrapper(
    val paymentMethods: PaymentMethods? = null,
    val itemType: Int = 0,
)

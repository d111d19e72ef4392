package app.db.dao

import payment.PaymentState

/**
 * One row of the paymentdata table: the state of the payment with this id.
 */
data class PaymentDataEntity(
    val paymentId: String,
    val state: PaymentState,
)

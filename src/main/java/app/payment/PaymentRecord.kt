package app.payment

/**
 * The payment last started ([paymentId]) and when ([timestamp], epoch milliseconds; 0 when none is
 * kept), so a payment can be picked up again when the app returns from a redirect.
 */
class PaymentRecord(
    @JvmField val paymentId: String?,
    @JvmField val timestamp: Long,
)

package payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * State of a payment, stored per payment id as JSON in the paymentdata table (PaymentDataDaoImpl).
 * No code in the tree builds one yet, so it declares no subclasses of its own.
 */
@Serializable
sealed class PaymentState {
    companion object {
        /** The serializer PaymentDataDaoImpl encodes with, created on first use. */
        @JvmField
        val serializerDelegate: Lazy<KSerializer<Any>> = lazy {
            @Suppress("UNCHECKED_CAST")
            (serializer() as KSerializer<Any>)
        }
    }
}

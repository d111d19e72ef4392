package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import org.json.JSONObject
import java.security.KeyPair

/**
 * Pays the order [orderId] with the saved card [methods] after the biometric check unlocked its
 * key pair ([keyPair], null when the card has none on this device: it is then paid like any saved
 * card). [type] is the card's Adyen payment method type. [orderAmount] and [unused] are carried for
 * the caller's form and change nothing.
 */
class BiometricPaymentTask(
    private val model: PaymentViewModel,
    private val methods: PaymentMethods,
    private val keyPair: KeyPair?,
    private val type: String,
    private val orderId: String,
    private val orderAmount: Price?,
    private val unused: Any?,
) {
    fun run() {
        val details = JSONObject()
            .put("type", type)
            .put("storedPaymentMethodId", methods.cardIdentifier)
        model.authorizePayment(
            AuthorizationPayload(
                paymentType = methods.paymentType?.name,
                type = "adyenAuthorizationPayload",
                payload = details.toString(),
            ),
            methods,
            orderId,
            System.currentTimeMillis(),
        )
    }
}

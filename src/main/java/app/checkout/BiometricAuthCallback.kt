/*
 * Handles the outcome of the biometric prompt shown during checkout. On success it loads the key
 * pair stored under the card identifier, reads the payment method type from the Adyen JSON payload
 * and runs a BiometricPaymentTask with the order id and amount. Pressing the negative button
 * switches to paying without biometrics. Any other error only hides progress.
 */
package app.checkout

import androidx.biometric.BiometricPrompt
import checkout.coroutines.BiometricPaymentTask
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import org.json.JSONObject
import app.checkout.CheckoutFragment as CardCheckoutFragment

class BiometricAuthCallback(val owner: CardCheckoutFragment, val methods: PaymentMethods) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // 13: the user pressed the prompt's negative button
        if (13 == errorCode) {
            // Continues with the same payment methods through the non-biometric path instead of
            // stopping the payment.
            owner.paymentViewModel.payWithoutBiometrics(methods)
        } else {
            // No payment is attempted for these errors; only the progress indicator is hidden.
            owner.setProgressVisible(false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        owner.showProgress()
        val orderId = owner.checkoutViewModel.orderId()
        // Without an order id there is nothing to pay for, so the fragment's missing-order
        // handling runs instead.
        if (orderId != null) {
            val model = owner.paymentViewModel
            val orderAmount = owner.orderAmount
            val keyStoreManager = model.keyStoreManager
            val cardIdentifier = methods.cardIdentifier!!
            // The pair is null when the private key or the certificate is missing, or when the key
            // cannot be recovered; the task still runs with a null pair.
            val pair: KeyPair? = try {
                // The card identifier is the key store alias, and getKey is called with a null
                // password.
                val key = keyStoreManager.keyStore.getKey(cardIdentifier, null) as PrivateKey?
                val certificate = keyStoreManager.keyStore.getCertificate(cardIdentifier)
                val publicKey: PublicKey? = if (certificate == null) null else certificate.publicKey
                if (key != null && publicKey != null) KeyPair(publicKey, key) else null
            } catch (e: UnrecoverableKeyException) {
                null
            }
            val serializer = PaymentMethod.SERIALIZER
            val adyenPayload = methods.adyenPayload!!
            // Throws if the card identifier, the payload or the deserialized type is null.
            val type = serializer.deserialize(JSONObject(adyenPayload)).type!!
            BiometricPaymentTask(model, methods, pair, type, orderId, orderAmount, null).run()
        } else {
            owner.handleMissingOrder()
        }
    }
}

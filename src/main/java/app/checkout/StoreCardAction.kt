/*
 * Finishes checkout after a card is saved without biometrics. It adds the saved card's identifier
 * to a per-user preference list and then calls finishCheckout with the payload. If no biometrics
 * response is held, it posts an error state instead of recording the card, and checkout still
 * finishes.
 */
package app.checkout

import app.state.ErrorState
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import kotlin.jvm.internal.Lambda
import app.db.dao.UserSession
import app.settings.AppSettings2
import app.checkout.CheckoutFragment as CardCheckoutFragment

class StoreCardAction(val owner: CardCheckoutFragment, val payload: String) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val model: PaymentViewModel = owner.paymentViewModel
        val bioData = model.biometricsResponse
        if (bioData == null) {
            val exception = Exception("BioData is null")
            model.errorEvent.setValue(ErrorState(exception))
        } else {
            val settings = AppSettings2.instance
            // Throws if the biometrics response has no saved payment method identifier.
            val savedPaymentMethodIdentifier = bioData.savedPaymentMethodIdentifier!!
            val userId = UserSession.instance.user().userId
            val list = settings.storedCardsWithoutBiometrics()
            // Appends the card to the comma-separated list of cards stored without biometrics
            val value = if (list.size != 0) {
                // With stored cards a and b and new identifier c, this saves "a,b,c"; an empty
                // list saves just "c".
                list.joinToString(",") + "," + savedPaymentMethodIdentifier
            } else {
                savedPaymentMethodIdentifier
            }
            // The key is the user id followed by _storeCardNoBio, so each user keeps a separate
            // list.
            settings.preferences().edit().putString(userId + "_storeCardNoBio", value).apply()
        }
        owner.finishCheckout(payload)
    }
}

package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import app.db.dao.UserSession
import app.settings.AppSettings2 as AppSettings
import java.security.KeyStore

/**
 * Delete payment card
 *
 * @param cardToDelete payment methods
 */
suspend fun EmbeddedCheckoutViewModel.deleteCard(cardToDelete: PaymentMethods, position: Int) {
    // A null provider or card identifier throws here and is reported as a failed deletion for this
    // position.
    try {
        // The request is only built here; no call sends it
        val checkoutRequest = DeleteCardRequest(cardToDelete.paymentProvider!!,
                cardToDelete.cardIdentifier, UserSession.instance.currentUser().userId)

        // Cancellation during this wait is passed on to the caller.
        delay(1000L)

        // Success is reported after local card data is cleared.
        AppSettings.removeStoredCard(cardToDelete.cardIdentifier!!)
        AppSettings.removeCardPreference(cardToDelete.cardIdentifier)
        AppSettings.removeCardReference(cardToDelete.cardIdentifier)

        this.checkoutRepository.deleteCard(cardToDelete.cardIdentifier!!)
        this.cardDeletedEvent().setEvent(Pair(true, position))
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        this.cardDeletedEvent().setEvent(Pair(false, position))
        // Returning here leaves the keystore entry in place.
        return
    }

    // remove payment key
    try {
        // The card identifier doubles as the keystore alias.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(cardToDelete.cardIdentifier)
    } catch (ex: Exception) {
        // The stored card data above stays removed even though false is reported here.
        this.cardDeletedEvent().setEvent(Pair(false, position))
    }
}

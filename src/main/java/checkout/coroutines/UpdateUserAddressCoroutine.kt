/*
 * Sends a new address for the current order to the checkout repository, then keeps it as the
 * selected address, saves it in settings and signals addressUpdatedEvent. Failures other than
 * cancellation go to errorEvent.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.CancellationException
import app.settings.AppSettings2 as AppSettings

/**
 * Update user address
 *
 * @param userAddress new user address
 */
suspend fun EmbeddedCheckoutViewModel.updateUserAddress(userAddress: UserAddress) {
    try {
        // Without an order id no request is sent.
        val orderId = this.orderId() ?: run {
            this.errorEvent().setEvent(Exception())
            return
        }
        this.checkoutRepository.updateAddress(orderId, userAddress)

        // Local state changes only after the repository call returns without throwing.
        this.selectedAddress = userAddress

        AppSettings.saveUserAddress(userAddress)
        this.addressUpdatedEvent.value.setEvent(true)
    } catch (ex: CancellationException) {
        throw ex
    } catch(ex: Exception) {
        this.errorEvent().setEvent(ex)
    }
}

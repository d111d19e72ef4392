package app.purchase

import app.api.ApiService
import app.auth.RetryDelay
import app.db.dao.UserSession
import app.settings.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The checkout's calls (EmbeddedCheckoutViewModel, PaymentViewModel), through [ApiService] behind
 * the 401 gate. Failures reach the caller.
 */
class CheckoutRepository(
    private val apiService: ApiService,
    private val userSession: UserSession = UserSession.instance,
) {

    /** The item as it is now, with its distance from the user's stored location when there is one. */
    suspend fun getItem(itemId: String): Item {
        val latitude = AppSettings2.getLastLatitude()
        val longitude = AppSettings2.getLastLongitude()
        val origin = if (latitude != 0.0 && longitude != 0.0) LatLngInfo(latitude, longitude) else null
        return RetryDelay.call { apiService.getItem(itemId, ItemRequest(userSession.getUserId(), origin)) }
    }

    /**
     * Reserves [itemCount] bags of the item: SUCCESS with the new order (state CREATED, to be paid),
     * or the reason it was refused (SOLD_OUT, SALE_CLOSED, ...).
     */
    suspend fun createOrder(itemId: String, itemCount: Int): CreateOrderResponse =
        RetryDelay.call { apiService.createOrder(itemId, CreateOrderRequest(itemCount)) }

    /** Sets the delivery address of the (manufacturer) order [orderId]. */
    suspend fun updateAddress(orderId: String, userAddress: UserAddress) {
        RetryDelay.call { apiService.setOrderAddress(orderId, userAddress) }
    }

    /**
     * Deletes the user's saved card [cardIdentifier] at its payment provider, which is read from
     * the user's saved payment methods. False when no saved card has that identifier or the
     * server deleted nothing.
     */
    suspend fun deleteCard(cardIdentifier: String): Boolean {
        val userId = userSession.getUserId()
        val saved = RetryDelay.call { apiService.getSavedPaymentMethods(PaymentMethodsRequest(userId = userId)) }
        val provider = saved.paymentMethods
            ?.firstOrNull { it.cardIdentifier == cardIdentifier }
            ?.paymentProvider
            ?: return false
        return RetryDelay.call { apiService.deleteSavedCard(DeleteCardRequest(provider, cardIdentifier, userId)) }.success
    }
}

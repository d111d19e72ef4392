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
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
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

    /** The price of each of [quantities] bags of the item; empty when the server gave none. */
    suspend fun getPriceCalculations(itemId: String, quantities: List<Int>): List<PriceCalculation> =
        RetryDelay.call { apiService.getPriceCalculations(itemId, GetPriceCalculationsRequest(quantities)) }.body().orEmpty()

    /** Gives the reserved, unpaid order [orderId] up. */
    suspend fun abortOrder(orderId: String): AbortOrderResponse =
        RetryDelay.call { apiService.abortOrder(orderId, CancelOrderRequest()) }

    /** Pays the order [orderId] through [paymentProvider] with [authorization]. */
    suspend fun payOrder(
        orderId: String,
        paymentProvider: String?,
        authorization: AuthorizationPayload,
        returnUrl: String?,
    ): PaymentResponse =
        RetryDelay.call { apiService.payOrder(orderId, CreatePaymentRequest(paymentProvider, authorization, returnUrl)) }

    /** The payment [paymentId] as it stands now. */
    suspend fun getPayment(paymentId: String): PaymentResponse =
        RetryDelay.call { apiService.getPayment(paymentId) }

    /** The biometric-payment data of the payment [paymentId]. */
    suspend fun getBiometrics(paymentId: String): BiometricsResponse =
        RetryDelay.call { apiService.getBiometrics(paymentId) }

    /** Sends what a payment action (redirect, 3-D Secure, ...) returned for the payment [paymentId]. */
    suspend fun authorizeAdditionalDetails(
        paymentId: String,
        paymentProvider: String?,
        authorization: AuthorizationPayload,
    ): PaymentResponse =
        RetryDelay.call { apiService.additionalAuthorization(paymentId, AdditionalAuthRequest(paymentProvider, authorization)) }
}

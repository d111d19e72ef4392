package payments

import app.api.ApiService
import app.db.dao.UserSession
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** The user's saved payment methods, from the server. */
class PaymentMethodsRepository(private val apiService: ApiService) {
    /** The saved methods of the request's user (none when the server lists none). */
    suspend fun getPaymentMethods(request: PaymentMethodsRequest): ArrayList<PaymentMethods> =
        apiService.getSavedPaymentMethods(request).paymentMethods ?: ArrayList()

    /** Removes a saved card at the server; true when the server removed one. */
    suspend fun deleteCard(method: PaymentMethods): Boolean =
        apiService.deleteSavedCard(DeleteCardRequest(method.paymentProvider!!, method.cardIdentifier, UserSession.instance.getUserId())).success
}

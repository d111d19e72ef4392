/*
 * Loads the payment methods for the view model's current item and publishes them through its
 * events. The request goes through requestPaymentMethods, which creates the shared ApiClient on
 * first use. An HTTP 401 triggers one token refresh and one repeat of the request, and any other
 * failure is posted to errorEvent.
 */
package checkout.coroutines

import app.api.ApiClient
import app.auth.RetryDelay as AuthManager
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import app.navigation.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetch the payment methods for the current item
 *
 */
suspend fun EmbeddedCheckoutViewModel.fetchPaymentMethods() {
    // With no current item, nothing is requested and no event fires.
    if (this.currentItem() == null) return

    try {
        AuthManager.prepare()

        // On 401 the token is refreshed and the request is sent once more
        val response: PaymentMethodsResponse = try {
            this.requestPaymentMethods()
        } catch (ex: Exception) {
            if (AppHelpers.isHttpError(ex, 401))
                if (AuthManager.refreshToken())
                    this.requestPaymentMethods()
                else throw ex
            else throw ex
        }

        this.paymentMethodsResponse = response

        val paymentTypes = emptyList<PaymentType>().toMutableList()
        paymentMethodsResponse?.paymentMethods?.forEach { paymentMethod ->
            paymentMethod.paymentType?.let { paymentTypes.add(it) }
        }

        this.brainTreeClientToken = paymentMethodsResponse?.providerResponse?.firstOrNull {
            // The match is case-sensitive, and if no provider matches, the client token is set to
            // null.
            it.provider.equals("BRAINTREE", ignoreCase = false)
        }?.brainTreeToken?.token

        paymentMethodsResponse?.let {
            this.paymentMethodsEvent.value.setEvent(it.paymentMethods)
        }

        this.paymentMethodsLoadedEvent.value.setEvent(true)
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so that it is not posted as an error.
        throw ex
    } catch (ex: Throwable) {
        this.errorEvent().postEvent(ex)
    }
}

private suspend fun EmbeddedCheckoutViewModel.requestPaymentMethods(): PaymentMethodsResponse {
    if (ApiClient.instance == null) {
        ApiClient.instance = ApiClient(true)
    }

    // The !! relies on the check at the start of fetchPaymentMethods. A null here throws, is not a
    // 401, and so ends in errorEvent.
    val response = ApiClient.instance!!.apiService.getPaymentMethodsForItem(this.currentItem()!!.information.itemId, AppHelpers.buildPaymentMethodsRequest())

    return response
}

package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.discover2.UserRepository
import app.payment.KeyStoreManager
import app.purchase.CheckoutRepository
import app.settings.AppSettings2
import app.state.ErrorState
import checkoutstate.Action3ds
import checkoutstate.BankPaymentSelected
import checkoutstate.BcmcReady
import checkoutstate.BcmcSelected
import checkoutstate.BlikRequested
import checkoutstate.CardForm
import checkoutstate.CardSelected
import checkoutstate.FakeDoorShown
import checkoutstate.GenericError
import checkoutstate.GooglePayReady
import checkoutstate.GooglePayRequested
import checkoutstate.IdealRequested
import checkoutstate.MbwayRequested
import checkoutstate.PayPalReady
import checkoutstate.PayPalSelected
import checkoutstate.PaymentMethodSelected
import checkoutstate.RecurringRequested
import checkoutstate.RedirectPaymentSelected
import checkoutstate.WalletPaymentSelected
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentType
import checkoutstate.ActionRequired
import checkoutstate.AwaitRequired
import checkoutstate.BiometricAuthRequested
import checkoutstate.CardReady
import checkoutstate.PaymentError
import checkoutstate.PaymentState
import checkoutstate.QrCode
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.PaymentUtils

/**
 * The payment sheet's payment: sends the authorization of the chosen method for the reserved
 * order, follows the payment (further actions, status polling) and publishes each step as a
 * [PaymentState] in [paymentState]. The payment id is kept in the saved state under "paymentId".
 */
class PaymentViewModel(
    application: Application,
    val savedState: SavedStateHandle,
    val checkoutRepository: CheckoutRepository,
    val userRepository: UserRepository,
    val paymentUtils: PaymentUtils,
) : AndroidViewModel(application) {

    private val state = MutableLiveData<PaymentState>()

    /** Every step of the payment, for the sheet's PaymentEventObserver. */
    val paymentState: LiveData<PaymentState>
        get() = state

    /** Errors the sheet shows. */
    val errorEvent = MutableLiveData<ErrorState>()

    /** The saved cards' keys, for biometric payments. */
    val keyStoreManager = KeyStoreManager()

    /** The biometric data of the last saved-card payment, when the server sent it. */
    var biometricsResponse: BiometricsResponse? = null
        private set

    /** Whether the payment in progress pays with a voucher (recurring contract). */
    var isRecurringTransaction: Boolean = false
        private set

    /** Whether the payment in progress continues on the provider's side (redirect). */
    var isRedirectPayment: Boolean = false
        private set

    /** The running authorization. */
    var paymentJob: Job? = null

    /** The running status poll. */
    var paymentStatusJob: Job? = null
        private set

    /** Whether the user chose to pay saved cards with biometrics from now on. */
    var biometricsEnabled: Boolean = false
        private set

    val paymentId: String?
        get() = savedState.get<String>("paymentId")

    private fun setPaymentId(id: String?) {
        savedState["paymentId"] = id
        if (id != null) AppSettings2.savePaymentRecord(id)
    }

    /**
     * Pays the order [orderId] with [method] and [payload]; [checkoutOpenedAt] is when the sheet
     * opened (epoch milliseconds).
     */
    fun authorizePayment(payload: AuthorizationPayload, method: PaymentMethods, orderId: String, checkoutOpenedAt: Long) {
        isRecurringTransaction = payload.type == "voucherAuthorizationPayload"
        paymentJob?.cancel()
        paymentJob = viewModelScope.launch {
            try {
                val response = checkoutRepository.payOrder(orderId, method.paymentProvider, payload, RETURN_URL)
                setPaymentId(response.paymentId)
                follow(response, orderId)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorEvent.value = ErrorState(e)
                state.value = PaymentError(null)
            }
        }
    }

    /** Sends what a payment action returned for the payment [paymentId]. */
    fun authorizeAdditionalDetails(paymentId: String, paymentProvider: String, payload: AuthorizationPayload) {
        paymentJob?.cancel()
        paymentJob = viewModelScope.launch {
            try {
                val response = checkoutRepository.authorizeAdditionalDetails(paymentId, paymentProvider, payload)
                follow(response, response.orderId)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorEvent.value = ErrorState(e)
                state.value = PaymentError(null)
            }
        }
    }

    /** The same call under the name the redirect return uses. */
    fun authorizePayment(paymentId: String, paymentProvider: String, payload: AuthorizationPayload) =
        authorizeAdditionalDetails(paymentId, paymentProvider, payload)

    /** Pays the order with the saved card [method], without further input. */
    fun authorizeStoredPayment(method: PaymentMethods, orderId: String, checkoutOpenedAt: Long) {
        authorizePayment(storedCardPayload(method), method, orderId, checkoutOpenedAt)
    }

    /**
     * Starts paying with [method]: publishes the step its kind of method begins with (a confirm
     * for saved methods, the entry form for new cards, the provider's page for the rest).
     */
    fun selectPaymentMethod(method: PaymentMethods) {
        val adyenMethod = method.adyenPayload?.let {
            runCatching { PaymentMethod.SERIALIZER.deserialize(JSONObject(it)) }.getOrNull()
        }
        val braintree = method.paymentProvider == "BRAINTREE" || method.providerType.startsWith("braintree")
        state.value = when {
            method.paymentType == PaymentType.FAKE_DOOR -> FakeDoorShown
            method.paymentType == PaymentType.VOUCHER -> RecurringRequested(method)
            method.providerType == "adyenSavedPaymentMethod" || method.providerType == "braintreeSavedPaymentMethod" ->
                PaymentMethodSelected(method)
            braintree && method.paymentType == PaymentType.CREDITCARD -> CardForm
            braintree && method.paymentType == PaymentType.PAYPAL -> GooglePayReady
            braintree && method.paymentType == PaymentType.GOOGLEPAY -> PayPalReady
            braintree -> PayPalSelected
            adyenMethod == null -> GenericError
            method.paymentType == PaymentType.GOOGLEPAY -> GooglePayRequested(adyenMethod)
            method.paymentType == PaymentType.CREDITCARD -> CardSelected(adyenMethod, false)
            method.paymentType == PaymentType.IDEAL -> IdealRequested(adyenMethod)
            method.paymentType == PaymentType.BLIK -> BlikRequested(adyenMethod)
            method.paymentType == PaymentType.MBWAY -> MbwayRequested(adyenMethod)
            method.paymentType == PaymentType.BCMCCARD -> BcmcReady(adyenMethod)
            method.paymentType == PaymentType.BCMCMOBILE -> BcmcSelected(method)
            method.paymentType == PaymentType.SOFORT -> BankPaymentSelected(method)
            method.paymentType == PaymentType.PAYPAL -> WalletPaymentSelected(method)
            else -> RedirectPaymentSelected(method)
        }
    }

    /** A saved card is paid after the biometric check when the device can do one. */
    fun authorize(method: PaymentMethods) {
        state.value = CardReady(method)
    }

    /** The biometric check was declined: the saved card is paid without it. */
    fun payWithoutBiometrics(method: PaymentMethods) {
        state.value = CardReady(method)
    }

    /** Asks for the biometric check before paying with the saved card [method]. */
    fun requestBiometricPayment(method: PaymentMethods) {
        state.value = BiometricAuthRequested(method)
    }

    fun enableBiometrics() {
        biometricsEnabled = true
    }

    /** Polls the payment [paymentId] every two seconds until it is no longer pending. */
    fun pollPaymentStatus(paymentId: String, orderId: String?) {
        paymentStatusJob?.cancel()
        paymentStatusJob = viewModelScope.launch {
            while (true) {
                delay(POLL_INTERVAL_MS)
                val response = try {
                    checkoutRepository.getPayment(paymentId)
                } catch (e: Exception) {
                    continue
                }
                if (!isPending(response.state)) {
                    follow(response, orderId ?: response.orderId)
                    return@launch
                }
            }
        }
    }

    fun stopPolling() {
        paymentStatusJob?.cancel()
        paymentStatusJob = null
    }

    /** Publishes what the payment [response] asks for next. */
    private suspend fun follow(response: PaymentResponse, orderId: String?) {
        when (response.state) {
            "SUCCEEDED", "AUTHORIZED", "CAPTURED" -> {
                val id = response.paymentId
                if (id != null) {
                    biometricsResponse = try {
                        checkoutRepository.getBiometrics(id)
                    } catch (e: Exception) {
                        null
                    }
                }
                state.value = PaymentState.Selected(orderId ?: response.orderId.orEmpty())
            }
            "FAILED", "DECLINED", "CANCELLED", "REFUSED" -> state.value = PaymentError(response.state)
            else -> {
                val action = response.payload?.let { runCatching { Action.SERIALIZER.deserialize(JSONObject(it)) }.getOrNull() }
                when {
                    action == null -> if (isPending(response.state) && response.paymentId != null) {
                        pollPaymentStatus(response.paymentId, orderId)
                    } else {
                        state.value = PaymentError(response.state)
                    }
                    action.type == "threeDS2" || action.type == "threeDS2Challenge" || action.type == "threeDS2Fingerprint" ->
                        state.value = Action3ds(response)
                    action.type == "await" -> state.value = AwaitRequired(action)
                    action.type == "qrCode" -> state.value = QrCode(action)
                    else -> {
                        isRedirectPayment = action.type == "redirect"
                        state.value = ActionRequired(action)
                    }
                }
            }
        }
    }

    private fun isPending(paymentState: String?): Boolean =
        paymentState == null || paymentState == "PENDING" || paymentState == "ACTION_REQUIRED" || paymentState == "AWAITING"

    private fun storedCardPayload(method: PaymentMethods): AuthorizationPayload {
        val details = JSONObject()
            .put("type", method.adyenPayload?.let { runCatching { JSONObject(it).optString("type", "scheme") }.getOrNull() } ?: "scheme")
            .put("storedPaymentMethodId", method.cardIdentifier)
        return AuthorizationPayload(
            paymentType = method.paymentType?.name,
            type = "adyenAuthorizationPayload",
            payload = details.toString(),
        )
    }

    companion object {
        /** Where the provider sends the user back after a redirect. */
        const val RETURN_URL = "adyencheckout://com.app.tgtg.itemview"

        private const val POLL_INTERVAL_MS = 2000L

        /** Pays [orderId] through [viewModel] (the form the payment sheet's observers call). */
        @JvmStatic
        fun authorizePayment(
            viewModel: PaymentViewModel,
            payload: AuthorizationPayload,
            method: PaymentMethods,
            orderId: String,
            checkoutOpenedAt: Long,
        ) = viewModel.authorizePayment(payload, method, orderId, checkoutOpenedAt)
    }
}

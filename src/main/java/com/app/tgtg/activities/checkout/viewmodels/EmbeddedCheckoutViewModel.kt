package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.address.ErrorViewFragment
import app.db.dao.UserSession
import app.formatting.PriceFormatter
import app.purchase.CheckoutRepository
import checkout.coroutines.fetchPaymentMethods
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.launch
import checkout.coroutines.deleteCard as deleteCardNow

/**
 * The order sheet's state, shared by the sheet (EmbeddedCheckoutFragment), the manufacturer
 * address/overview dialog and the payment sheet: the item (kept in the saved state under "item"),
 * the payment methods offered for it, the price of each quantity, the reserved order and the
 * chosen payment method.
 */
class EmbeddedCheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val checkoutRepository: CheckoutRepository,
) : ViewModel() {

    /** The same handle under the name the coroutines use. */
    val stateHandle: SavedStateHandle
        get() = savedStateHandle

    var isDonation: Boolean = false

    /** Set once the payment methods and prices for the item are loaded. */
    var isActive: Boolean = false
        private set

    /** The sheet loads the payment methods itself when it opens. */
    val shouldAutoStart: Boolean = true

    var paymentMethodsResponse: PaymentMethodsResponse? = null
        set(value) {
            field = value
            paymentMethods = value?.paymentMethods.orEmpty()
        }

    /** The methods offered for the item, in the server's order (the preferred one first). */
    var paymentMethods: List<PaymentMethods> = emptyList()
        private set

    /** The Braintree client token from the payment-methods answer, when Braintree is offered. */
    var brainTreeClientToken: String? = null

    val brainTreeToken: String?
        get() = brainTreeClientToken

    /** The method the order will be paid with. */
    var currentPaymentMethod: PaymentMethods? = null

    var selectedPaymentMethod: PaymentMethods?
        get() = currentPaymentMethod
        set(value) {
            currentPaymentMethod = value
        }

    /** The quantity chosen in the sheet. */
    var toastQuantity: Int = 1

    var quantity: Int
        get() = toastQuantity
        set(value) {
            toastQuantity = value
        }

    /** The id of the reserved, not yet paid order. */
    var orderId: String? = null
        private set

    /** The delivery address of a manufacturer order. */
    var selectedAddress: UserAddress? = null

    val userAddress: UserAddress?
        get() = selectedAddress

    val address: UserAddress?
        get() = selectedAddress

    /** The step the sheet shows (0 warnings, 1 checkout, 2 payment options). */
    var currentOverviewStep: Int = 0
        private set

    /** How the sheet was closed: 1 when the user backed out of it on its first steps (BackKeyListener), else 0. */
    @JvmField
    var dismissState: Int = 0

    private var priceCalculations: List<PriceCalculation> = emptyList()

    val paymentMethodsEvent = lazy { EventLiveData<List<PaymentMethods>?>() }
    val paymentMethodsLoadedEvent = lazy { EventLiveData<Boolean>() }
    val addressUpdatedEvent = lazy { EventLiveData<Boolean>() }
    private val errors = EventLiveData<Throwable>()
    private val cardDeleted = EventLiveData<Pair<Boolean, Int>>()

    /** True when a method is ready to pay the new order with, false to show the options; null before a result. */
    val orderCreated = MutableLiveData<Boolean?>()
    val abortState = MutableLiveData<AbortState?>()
    val errorMessage = MutableLiveData<Int?>()
    val errorView = MutableLiveData<ErrorViewFragment.Args?>()
    val orderCanceled = MutableLiveData<Any?>()
    val priceCalculation = MutableLiveData<List<PriceCalculation>>()

    val paymentMethodsLoaded: LiveData<*>
        get() = paymentMethodsLoadedEvent.value
    val paymentMethodsUpdated: LiveData<*>
        get() = paymentMethodsEvent.value

    /** The manufacturer dialog's outcome: the address was saved. */
    val state: LiveData<common.Resource<Boolean>>
        get() = addressUpdatedEvent.value

    val item: Item?
        get() = savedStateHandle.get<Item>("item")

    fun currentItem(): Item? = item

    @JvmName("itemValue")
    fun getItem(): Item? = item

    fun userId(): String? = UserSession.instance.getUserId().ifEmpty { null }

    fun errorEvent(): EventLiveData<Throwable> = errors

    fun cardDeletedEvent(): EventLiveData<Pair<Boolean, Int>> = cardDeleted

    val isManufacturerItem: Boolean
        get() = item?.store?.isManufacturer == true

    val companyName: String?
        get() = item?.store?.storeNameAndBranch

    fun getManufacturerFoodInfoUrl(): String? = item?.information?.manufacturerInformation?.foodInfoUrl

    /** How many bags this user may buy in one order. */
    val purchaseLimit: Int
        get() = item?.userPurchaseLimit ?: (item?.itemsAvailable ?: 0)

    /** How many bags can be bought now: what is left, capped by the purchase limit. */
    val maxQuantity: Int
        get() = minOf(item?.itemsAvailable ?: 0, purchaseLimit)

    fun maxQuantity(): Int = maxQuantity

    fun orderId(): String? = orderId

    fun selectedPaymentMethod(): PaymentMethods? = currentPaymentMethod

    /** The chosen method under the name the payment sheet's Java callers use. */
    val selectedMethod: PaymentMethods?
        get() = currentPaymentMethod

    @JvmName("paymentMethodsValue")
    fun getPaymentMethods(): List<PaymentMethods> = paymentMethods

    /** The price of [quantity] bags, null until it is loaded. */
    fun getPriceBreakdown(quantity: Int): PriceCalculation? =
        priceCalculations.firstOrNull { it.quantity == quantity }

    fun getPriceCalculation(quantity: Int): PriceCalculation? = getPriceBreakdown(quantity)

    fun formatPrice(quantity: Int): String =
        PriceFormatter.format(getPriceBreakdown(quantity)?.priceIncludingTaxes, 1)

    /** The label of donation option [option] (1 to 3): the price of that many bags. */
    fun getDonationLabel(option: Int): String = formatPrice(option)

    /** The rows of the payment options list, one per method. */
    fun getPaymentOptions(): ArrayList<PaymentMethodWrapper> =
        paymentMethods.mapTo(ArrayList()) { PaymentMethodWrapper(it, 0) }

    /**
     * A new order sheet starts its own order: the last order's outcomes (created, aborted, refused)
     * are dropped, so that the sheet does not act on them again. Only a held one is cleared, as
     * the sheet's observers still get the null (the error view's hides the loading overlay).
     */
    fun newOrder() {
        if (orderCreated.value != null) orderCreated.value = null
        if (abortState.value != null) abortState.value = null
        if (errorView.value != null) errorView.value = null
    }

    fun setCurrentOverviewStep(step: Int) {
        currentOverviewStep = step
    }

    fun setActivePaymentType(method: PaymentMethods) {
        currentPaymentMethod = method
    }

    fun selectItem(method: PaymentMethods) {
        currentPaymentMethod = method
    }

    /**
     * Loads the payment methods and the prices of every quantity the user may buy; isActive and
     * paymentMethodsLoaded follow when both are in.
     */
    fun loadPaymentMethods() {
        val itemId = item?.information?.itemId ?: return
        viewModelScope.launch {
            try {
                val quantities = (1..maxOf(maxQuantity, 3)).toList()
                priceCalculations = checkoutRepository.getPriceCalculations(itemId, quantities)
                priceCalculation.value = priceCalculations
            } catch (e: Exception) {
                errorMessage.value = R.string.generic_err_undefined_error
                return@launch
            }
            isActive = true
            fetchPaymentMethods()
        }
    }

    /**
     * Reserves toastQuantity bags. On success orderCreated tells whether the chosen method pays
     * right away ([shouldSetCurrentOverview]) or the options are shown; a refusal shows why.
     */
    fun createOrder(shouldSetCurrentOverview: Boolean) {
        val itemId = item?.information?.itemId
        if (itemId == null) {
            errorMessage.value = R.string.generic_err_undefined_error
            return
        }
        viewModelScope.launch {
            try {
                val response = checkoutRepository.createOrder(itemId, toastQuantity)
                when (response.state) {
                    CreateOrderState.SUCCESS -> {
                        orderId = response.order?.orderId
                        orderCreated.value = shouldSetCurrentOverview
                    }
                    CreateOrderState.USER_BLOCKED -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_user_blocked, R.string.reservation_error_description_user_blocked)
                    CreateOrderState.SALE_CLOSED -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_sale_closed, R.string.reservation_error_description_sale_closed)
                    CreateOrderState.SOLD_OUT -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_sold_out, R.string.reservation_error_description_sold_out)
                    CreateOrderState.OVER_USER_LIMIT -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_over_user_limit, R.string.reservation_error_description_over_user_limit)
                    CreateOrderState.INSUFFICIENT_STOCK -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_insufficient_stock, R.string.reservation_error_description_insufficient_stock)
                    null -> errorView.value = ErrorViewFragment.Args(
                        R.string.reservation_error_title_unknown_state, R.string.reservation_error_description_unknown_state)
                }
            } catch (e: Exception) {
                errorMessage.value = R.string.generic_err_undefined_error
            }
        }
    }

    /** Gives up the reserved order, if there is one; abortState tells the outcome. */
    fun cancelPaymentIntent() {
        val id = orderId ?: return
        orderId = null
        viewModelScope.launch {
            try {
                abortState.value = checkoutRepository.abortOrder(id).state
            } catch (e: Exception) {
                errorMessage.value = R.string.generic_err_undefined_error
            }
        }
    }

    /** Deletes the saved card shown at [position]; cardDeletedEvent tells the outcome. */
    fun deleteCard(card: PaymentMethods, position: Int) {
        viewModelScope.launch { deleteCardNow(card, position) }
    }
}

/*
 * Holds one order for an order screen and keeps it current. Each request method reads the order id
 * from orderLiveData, calls the repository inside viewModelScope, and on success writes the
 * returned order back into orderLiveData. Failures are posted to errorLiveData as a Resource.
 * fetchOrder has to fill orderLiveData first, because redeem, refresh, not-collected and cancel do
 * nothing while it is null. viewState is set to false around redeem and cancel requests. A
 * separate path loads upsell items, which mediator mirrors. onCleared drops the cached order
 * unless it is still active or unredeemed.
 */
package com.app.tgtg.activities.orderview

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiStatus
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import common.Resource
import app.settings.AppSettings2 as AppSettings
import app.config.AppConfig
import data.OrderRepository
import app.error.ErrorInfo
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.ArrayUtils

class OrderViewModel(orderRepository: OrderRepository) : ViewModel() {
    private var repository: OrderRepository? = orderRepository

    val orderLiveData: MutableLiveData<Order> by lazy { MutableLiveData<Order>() }
    val errorLiveData: MutableLiveData<Resource<Throwable>> by lazy { MutableLiveData<Resource<Throwable>>() }
    var upsellItems: MutableLiveData<List<Item>?> = MutableLiveData()
    /**
     * This is the same object as upsellItems, so the mediator below repeats every value set on
     * upsellItems.
     */
    val upsellItemsLiveData: MutableLiveData<List<Item>?> = upsellItems
    val mediator: MediatorLiveData<List<Item>?> = MediatorLiveData<List<Item>?>().apply {
        addSource(upsellItemsLiveData) {
            value = it
        }
    }

    /** False while a redeem or cancel request runs; the order screen's cards take no touches then. */
    val viewState: MutableLiveData<Boolean> = MutableLiveData(true)

    /** The device clock, time zone or date changed: the order's state may depend on it, so it is fetched again. */
    fun onTimeChanged() {
        // If no order has been loaded yet, nothing is fetched.
        orderLiveData.value?.let { fetchOrder(it.orderId) }
    }

    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            val response = repository!!.getOrder(orderId)
            // Statuses other than SUCCESS and ERROR are ignored, and an ERROR response with no
            // error object posts nothing.
            when (response.status) {
                ApiStatus.SUCCESS ->
                    orderLiveData.value = response.data
                ApiStatus.ERROR ->
                    response.error?.let {
                        errorLiveData.value = Resource(it)
                    }
                else -> Unit
            }
        }
    }

    fun redeemOrder() {
        orderLiveData.value?.apply {
            // An empty id posts a bare Throwable and sends no request.
            if (orderId.isEmpty()) {
                errorLiveData.setValue(Resource(Throwable()))
            } else {
                viewModelScope.launch {
                    viewState.value = false
                    val response = repository!!.redeemOrder(orderId)
                    // This runs once the repository answers, whatever the status, so the cards
                    // take touches again even after a failure.
                    viewState.value = true
                    when (response.status) {
                        ApiStatus.SUCCESS -> {
                            orderLiveData.value = response.data
                            Analytics.trackEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
                            Analytics.trackEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)
                            response.data?.let { order ->
                                if (AppSettings.instance.braze().featureFlag) {
                                    // The purchase is logged only when the flag is on and the
                                    // response carries an order. A missing currency becomes "" and
                                    // a missing price becomes 0.0. Going through toString builds
                                    // the BigDecimal from the decimal text, so 3.5 stays 3.5.
                                    // Properties are attached only when both store name and item
                                    // id are present; otherwise null is passed.
                                    Braze.getInstance(Analytics.appContext).logPurchase(
                                            "Magic Bag",
                                            order.priceIncludingTaxes?.currency ?: "",
                                            BigDecimal((order.priceIncludingTaxes?.value
                                                    ?: 0.0).toString()),
                                            order.storeName?.let { store_name ->
                                                order.itemId?.let { item_id ->
                                                    BrazeProperties()
                                                            .addProperty("Store_Name", store_name)
                                                            .addProperty("Item_Id", item_id)
                                                }
                                            })
                                }
                            }
                        }
                        ApiStatus.ERROR ->
                            response.error?.let {
                                errorLiveData.setValue(Resource(it))
                            }
                        else -> Unit
                    }
                }
            }
        }
    }

    fun refreshOrder() {
        orderLiveData.value?.apply {
            viewModelScope.launch {
                val response = repository!!.refreshOrder(orderId)
                // Any non-success result keeps the current order and posts no error.
                if (response != null) {
                    if (response.status == ApiStatus.SUCCESS) {
                        orderLiveData.value = response.data
                    }
                }
            }
        }
    }

    fun setOrderNotCollected() {
        orderLiveData.value?.apply {
            viewModelScope.launch {
                val response = repository!!.setOrderNotCollected(orderId)
                when (response.status) {
                    ApiStatus.SUCCESS -> {
                        orderLiveData.value = response.data
                    }
                    ApiStatus.ERROR -> {
                        response.error?.let {
                            errorLiveData.setValue(Resource(it))
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun cancelOrder() {
        orderLiveData.value?.apply {
            // The id and type are copied before launching, so the later calls use the order as it
            // was when cancel started.
            val orderId = orderId
            val orderType = orderType
            viewModelScope.launch {
                viewState.value = false
                // A null result ends the coroutine after viewState is restored, with no error
                // posted.
                val response: CancelOrderState? = repository?.cancelOrder(orderId)
                viewState.value = true
                if (response == null) return@launch
                when (response) {
                    CancelOrderState.SUCCESS -> {
                            fetchOrder(orderId)
                            // The flag argument is true only for orders of type "MANUFACTURER".
                            Analytics.trackEvent(AnalyticsEvent.OTHER_PURCHASE_CANCELLED, "Manufacturers_Item", "MANUFACTURER" == orderType)
                            // fetchOrder only starts another coroutine. This line therefore reads
                            // whatever order is held at this moment, which may still be the one
                            // from before the cancel.
                            val storeName: String? = orderLiveData.value?.storeNameAndBranch
                            Analytics.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED, mapOf("Store_Name" to storeName))
                        }
                    CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                        fetchOrder(orderId)
                        // The order is fetched again so the screen shows its real state, and the
                        // error code tells why the cancel was refused.
                        errorLiveData.setValue(Resource(ErrorInfo("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null)))
                    }
                    CancelOrderState.ALREADY_CANCELLED -> {
                        fetchOrder(orderId)
                        errorLiveData.setValue(Resource(ErrorInfo("CANCEL_FAILED_ALREADY_CANCELLED", null, null)))
                    }
                    else -> {
                        // Any other state posts a bare Throwable and then refreshes the order.
                        errorLiveData.setValue(Resource(Throwable()))
                        fetchOrder(orderId)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        val order = orderLiveData.value
        // Orders still ACTIVE or UNREDEEMED stay cached; all others are deleted by their id.
        if (order != null && order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) {
            // viewModelScope is cancelled when the ViewModel is cleared, so the deletion is
            // launched outside it to let it run.
            GlobalScope.launch {
                repository!!.orderCache.deleteByReceiptId(order.orderId)
            }
        }
    }

    fun getStoresListMatchesUpsell(listItemRequest: ListItemRequest) {
        viewModelScope.launch {
            val response = repository!!.listItems(listItemRequest)
            when (response.status) {
                ApiStatus.SUCCESS -> {
                    // A null or empty item list sets an empty list, so observers are told there is
                    // nothing to upsell.
                    if (ArrayUtils.isNotEmpty(response.data?.items)) {
                        // With the remote value "A" the list is emptied and with "B" the items are
                        // shown. Any other value leaves upsellItems unchanged.
                        when (AppConfig.remoteConfig.getString("Upsell_On_Order_View")) {
                            "A" -> upsellItems.value = emptyList()
                            "B" -> upsellItems.value = response.data?.items
                        }

                    } else {
                        upsellItems.value = emptyList()
                    }
                }
                ApiStatus.ERROR -> {
                    // An ERROR response without an error object leaves upsellItems as it was.
                    if (response.error != null) {
                        upsellItems.value = emptyList()
                    }
                }
                else -> Unit
            }
        }
    }

}

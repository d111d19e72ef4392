/*
 * Holds the order list's paging state and publishes each fetched page of monthly orders to
 * OrderListActivity. The activity sets and resets the paging fields directly. loadOrders asks the
 * repository for currentPage and posts the result to ordersResult.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.MonthlyOrders
import common.Resource
import kotlinx.coroutines.launch
import model.CallResult
import data.OrderRepository

class OrderListViewModelNew(private val orderRepository: OrderRepository) : ViewModel() {
    val tracker = Analytics.instance

    val ordersResult = MutableLiveData<Resource<List<MonthlyOrders>>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loadingLiveData
    val resultState = MutableLiveData<Resource<CallResult>>()

    var isFetching = false
    var currentPage: Int? = null
    var totalPages: Int? = null
    var isFirstLoad = true

    /**
     * Uses postValue because the activity calls this from an IO coroutine. A null currentPage is
     * passed to the repository unchanged.
     */
    fun loadOrders() {
        // Only the first page shows the full-screen loader
        if (totalPages == null) {
            loadingLiveData.postValue(true)
        }
        viewModelScope.launch {
            ordersResult.postValue(orderRepository.getMonthlyOrders(currentPage))
        }
    }
}

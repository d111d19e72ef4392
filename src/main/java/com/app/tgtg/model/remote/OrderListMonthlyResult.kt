package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * One page of the order history, grouped by month.
 */
@Serializable
data class OrderListMonthlyResult(
    val months: List<MonthlyOrders> = emptyList(),
)

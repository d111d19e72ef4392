package data

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiResult
import app.api.ApiService
import app.auth.RetryDelay
import app.db.dao.OrderDao
import app.db.dao.UserSession
import common.Resource
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.tasks.RedeemWorker
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The user's orders: the order calls of [ApiService], each behind the 401 gate [RetryDelay], and
 * the orders kept on the device, [orderCache].
 *
 * An order fetched or redeemed here is stored in [orderCache]. A redeem that can't reach the
 * server (no connection) is kept there as REDEEMED with needsSync set, and [tryRedeem] sends it
 * later: RedeemWorker, which WorkManager runs once the device is online (given a [context]).
 */
class OrderRepository(
    private val apiService: ApiService,
    val orderCache: OrderDao,
    private val userSession: UserSession = UserSession.instance,
    private val context: Context? = null,
) {

    /** The order as the server has it now; stored in [orderCache]. */
    suspend fun getOrder(orderId: String): ApiResult<Order> = result {
        val order = RetryDelay.call { apiService.getOrder(orderId) }.order
            ?: throw IllegalStateException("No order in the answer for $orderId")
        orderCache.insertOrder(order)
        order
    }

    /** Reloads an order that is on screen, e.g. when its pickup time has come; as [getOrder]. */
    suspend fun refreshOrder(orderId: String): ApiResult<Order>? = getOrder(orderId)

    /**
     * Marks the order collected. Without a connection the order is marked REDEEMED in
     * [orderCache] with needsSync set and returned as redeemed; [tryRedeem] tells the server later.
     */
    suspend fun redeemOrder(orderId: String): ApiResult<Order> {
        return try {
            val order = RetryDelay.call { apiService.redeemOrder(orderId) }.order
                ?: throw IllegalStateException("No order in the answer for $orderId")
            orderCache.insertOrder(order)
            ApiResult.success(order)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            val stored = orderCache.updateStateAndGet(orderId, OrderState.REDEEMED, true)
            if (stored != null) sendLater()
            if (stored != null) ApiResult.success(stored) else ApiResult.error(e)
        } catch (e: Exception) {
            ApiResult.error(e)
        }
    }

    /** Tells the server the order was not collected, then returns the order as it is now. */
    suspend fun setOrderNotCollected(orderId: String): ApiResult<Order> = result {
        RetryDelay.call { apiService.markOrderNotCollected(orderId) }
        val order = RetryDelay.call { apiService.getOrder(orderId) }.order
            ?: throw IllegalStateException("No order in the answer for $orderId")
        orderCache.insertOrder(order)
        order
    }

    /**
     * Cancels the order: the server's answer (SUCCESS, CANCEL_DEADLINE_EXCEEDED,
     * ALREADY_CANCELLED), or null when the call failed or the answer had no state.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState? {
        return try {
            val state = RetryDelay.call { apiService.cancelOrder(orderId, CancelOrderRequest()) }.state
            if (state == CancelOrderState.SUCCESS) orderCache.updateState(orderId, OrderState.REFUNDED_OR_CANCELLED)
            state
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** Items for the order screen, e.g. other stores nearby. */
    suspend fun listItems(request: ListItemRequest): ApiResult<ListItemResponse> = result {
        RetryDelay.call { apiService.listItems(request) }
    }

    /**
     * One page of the order history, grouped by month; [page] counts from 1, null is the first
     * page. Failures reach the caller.
     */
    suspend fun getMonthlyOrders(page: Int?): Resource<List<MonthlyOrders>> {
        val request = ListOrdersRequest(userSession.getUserId(), page ?: 1, PAGE_SIZE)
        return Resource(RetryDelay.call { apiService.listOrdersMonthly(request) }.months)
    }

    /**
     * After an order's pickup window (CheckIfUnredeemedJob): reads the order's state from the
     * server and keeps it in [orderCache], so an order that was not collected shows as UNREDEEMED.
     */
    suspend fun processUnredeemedOrder(orderId: String) {
        val state = RetryDelay.call { apiService.getOrderStatus(orderId) }.state ?: return
        orderCache.updateState(orderId, state)
    }

    /**
     * Sends the redeems made without a connection (orders in [orderCache] with needsSync set).
     * True when none is left to send; false when the server could not be reached for one, so the
     * caller tries again later. An order the server refuses to redeem is taken as the server has
     * it.
     */
    suspend fun tryRedeem(): Boolean {
        var allSent = true
        for (pending in orderCache.getAllOrders().filter { it.needsSync == true }) {
            try {
                val order = RetryDelay.call { apiService.redeemOrder(pending.orderId) }.order
                if (order != null) orderCache.insertOrder(order) else orderCache.updateNeedsSync(pending.orderId, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                if (e.code() == 401) {
                    allSent = false
                } else if (!takeServerOrder(pending.orderId)) {
                    allSent = false
                }
            } catch (e: IOException) {
                allSent = false
            }
        }
        return allSent
    }

    /** Has WorkManager run RedeemWorker, after any that waits already, once the device is online. */
    private fun sendLater() {
        val context = context ?: return
        val request = OneTimeWorkRequest.Builder(RedeemWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(REDEEM_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    /** Replaces the stored order with the server's; false when the server could not be asked. */
    private suspend fun takeServerOrder(orderId: String): Boolean =
        try {
            val order = RetryDelay.call { apiService.getOrder(orderId) }.order
            if (order != null) orderCache.insertOrder(order) else orderCache.updateNeedsSync(orderId, false)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }

    private inline fun <T> result(block: () -> T): ApiResult<T> =
        try {
            ApiResult.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.error(e)
        }

    companion object {
        /** Orders per page of the order history. */
        const val PAGE_SIZE = 20

        /** The unique name of the RedeemWorker work. */
        const val REDEEM_WORK = "RedeemWorker"
    }
}

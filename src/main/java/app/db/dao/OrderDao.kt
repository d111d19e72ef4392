package app.db.dao

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Orders kept on the device (orders table), keyed by receiptId, the order id. OrderDaoImpl
 * implements it.
 */
interface OrderDao {
    /** Inserts the order, replacing a stored order with the same id. */
    suspend fun insertOrder(order: Order)

    /** Rewrites the stored order with the same id; an unknown id changes nothing. */
    suspend fun updateOrder(order: Order)

    suspend fun deleteOrder(order: Order)

    suspend fun deleteOrders(orders: List<Order>)

    suspend fun deleteByReceiptId(receiptId: String)

    suspend fun deleteAll()

    /** Every order, newest purchase first. */
    suspend fun getAllOrders(): List<Order>

    /** The orders in state ACTIVE, newest purchase first. */
    suspend fun getActiveOrders(): List<Order>

    /** The order with this id, or null. */
    suspend fun getOrderByReceiptId(receiptId: String): Order?

    /** Sets the state of the order with this id and returns the number of rows changed. */
    suspend fun updateState(receiptId: String, orderState: OrderState): Int

    suspend fun updateNeedsSync(receiptId: String, flag: Boolean)

    /** updateState(receiptId, orderState, false) in one transaction. */
    suspend fun updateStateInTransaction(receiptId: String, orderState: OrderState)

    /** Sets the state and the needsSync flag of the order with this id. */
    suspend fun updateState(receiptId: String, orderState: OrderState, needsSync: Boolean) {
        updateState(receiptId, orderState)
        updateNeedsSync(receiptId, needsSync)
    }

    /** Sets the state and the needsSync flag, then reads the order back. */
    suspend fun updateStateAndGet(receiptId: String, orderState: OrderState, flag: Boolean): Order? {
        updateState(receiptId, orderState, flag)
        return getOrderByReceiptId(receiptId)
    }
}

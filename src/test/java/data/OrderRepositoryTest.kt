/*
 * Checks that cancelling an order restores the stock it took. An order for two of item 2001 is
 * created through CheckoutRepository, which lowers the stock by two. OrderRepository.cancelOrder
 * then brings it back to its earlier value. The repository writes to an in-memory Room database
 * that allows main-thread queries, and the finally block closes it whether the assertions pass or
 * fail.
 */
package data

import androidx.room.Room
import app.purchase.CheckoutRepository
import app.testing.LoggedInStandIn
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    @Test
    fun cancelledOrderGivesItsBagsBack() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        try {
            LoggedInStandIn().use { standIn ->
                assertTrue(standIn.loggedIn)
                val item = standIn.server.state.items.getValue("2001")
                // The item is the server's live object, so its stock changes as the calls go
                // through: 10 before, 8 after the order, 10 again after the cancel.
                val stockBefore = item.stock

                val created = CheckoutRepository(standIn.api).createOrder("2001", 2)
                assertEquals(CreateOrderState.SUCCESS, created.state)
                assertEquals(stockBefore - 2, item.stock)

                val orders = OrderRepository(standIn.api, database.orderDao())
                assertEquals(CancelOrderState.SUCCESS, orders.cancelOrder(created.order!!.orderId))
                assertEquals(stockBefore, item.stock)
            }
        } finally {
            database.close()
        }
    }
}

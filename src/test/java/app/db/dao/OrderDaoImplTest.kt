package app.db.dao

import androidx.room.Room
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderDaoImplTest {
    private lateinit var database: LocalDatabase
    private lateinit var dao: OrderDao

    @Before
    fun openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java).build()
        dao = database.orderDao()
    }

    @After
    fun closeDatabase() {
        database.close()
    }

    private fun order(state: OrderState = OrderState.ACTIVE, needsSync: Boolean? = true) = Order(
        cancelUntil = "2024-05-03T15:00:00Z",
        confirmationEmail = "buyer@example.com",
        canUserSupplyPackaging = true,
        packagingOption = PackagingOptions.MUST_BRING_BAG,
        canBeRated = true,
        itemCollectionInfo = "Ask at the counter",
        itemCoverImage = Picture("https://images.example.com/cover.jpg", "cover-1"),
        itemId = "item-42",
        itemLogo = Picture("https://images.example.com/logo.png", "logo-1"),
        itemName = "Bread and pastries",
        pickupInterval = PickupInterval("2024-05-03T17:00:00Z", "2024-05-03T17:30:00Z"),
        pickupLocation = StoreLocation(
            Address("Main Street 1", "Aarhus", PickupCountry("DK", "Denmark"), null, "8000", null),
            "Back door",
            LatLngInfo(56.1567, 10.2108),
        ),
        price = Price("DKK", 2, 3900),
        priceExcludingTaxes = Price("DKK", 2, 3120),
        priceIncludingTaxes = Price("DKK", 2, 3900),
        salesTaxes = arrayListOf(ItemsSalesTax("VAT 25%", Price("DKK", 2, 780))),
        totalAppliedTaxes = Price("DKK", 2, 780),
        quantity = 2,
        orderId = "order-1",
        state = state,
        storeBranch = "Centre",
        storeId = "store-7",
        storeLogo = Picture("https://images.example.com/store.png", "store-logo-7"),
        storeName = "Corner Bakery",
        timeOfPurchase = "2024-05-03T09:12:00Z",
        showSalesTaxes = true,
        userAddress = UserAddress(name = "Ann Buyer", email = "buyer@example.com", city = "Aarhus", countryCode = "DK"),
        needsSync = needsSync,
        hasCollectionStateChanged = true,
    )

    @Test
    fun orderSurvivesInsertReadUpdateAndDelete() = runBlocking {
        val order = order()
        dao.insertOrder(order)
        assertEquals(order, dao.getOrderByReceiptId("order-1"))

        assertEquals(1, dao.updateState("order-1", OrderState.CAPTURE_INITIATED))
        assertEquals(order.copy(state = OrderState.CAPTURE_INITIATED), dao.getOrderByReceiptId("order-1"))

        dao.deleteOrder(order)
        assertNull(dao.getOrderByReceiptId("order-1"))
    }

    @Test
    fun stateUpdateInTransactionClearsNeedsSyncAndLeavesTheActiveList() = runBlocking {
        dao.insertOrder(order(needsSync = true))
        assertEquals(listOf("order-1"), dao.getActiveOrders().map { it.orderId })

        dao.updateStateInTransaction("order-1", OrderState.REDEEMED)

        val stored = dao.getOrderByReceiptId("order-1")!!
        assertEquals(OrderState.REDEEMED, stored.state)
        assertEquals(false, stored.needsSync)
        assertEquals(emptyList<Order>(), dao.getActiveOrders())
    }
}

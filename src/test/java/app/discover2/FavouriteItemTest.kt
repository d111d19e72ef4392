package app.discover2

import app.core.CoreModule
import app.db.dao.UserSession
import app.modules.AppModule
import app.services.ServiceModule
import app.testing.LoggedInStandIn
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavouriteItemTest {

    @Test
    fun listedItemBecomesFavourite() = runBlocking {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            // Wired as the app's singleton component wires them (AppModule, CoreModule, ServiceModule).
            val context = RuntimeEnvironment.getApplication()
            val modules = AppModule()
            val api = CoreModule().provideApiService()
            val session = CoreModule().provideUserSession()
            val locations = ServiceModule().provideLocationManager(context)
            val orders = modules.provideOrderRepository(api, context, session)
            val users = modules.provideUserRepository(api, locations, orders, session)
            val items = modules.provideItemRepository(api, users, locations, session)

            val request = ListItemRequest(userId = UserSession.instance.getUserId(), pageSize = 50)
            val item = items.listItems(request).items.first { !it.favorite }
            val itemId = item.information.itemId

            assertTrue(items.setItemAsFavorite(item, false))

            val after = items.listItems(request).items.first { it.information.itemId == itemId }
            assertTrue(after.favorite)
        }
    }
}

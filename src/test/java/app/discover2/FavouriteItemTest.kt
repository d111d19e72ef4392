/*
 * Checks ItemRepository's favourite calls against the local server that LoggedInStandIn runs and
 * logs into. itemRepository builds the repository from the app's module providers in dependency
 * order: API service and session, then location manager, then order and user repositories. Both
 * tests run in runBlocking, so the suspend calls run on the test thread.
 */
package app.discover2

import app.core.CoreModule
import app.db.dao.UserSession
import app.modules.AppModule
import app.settings.AppSettings2
import app.services.ServiceModule
import app.testing.LoggedInStandIn
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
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
            val items = itemRepository()
            val request = ListItemRequest(userId = UserSession.instance.getUserId(), pageSize = 50)
            // first throws when every listed item is already a favourite, which fails the test.
            val item = items.listItems(request).items.first { !it.favorite }
            val itemId = item.information.itemId

            assertTrue(items.setItemAsFavorite(item, false))

            // The item is found again by id, so the check does not depend on where it sits in the
            // reloaded list.
            val after = items.listItems(request).items.first { it.information.itemId == itemId }
            assertTrue(after.favorite)
        }
    }

    @Test
    fun autoFavouritesLeaveFavouritesAmongTheFirstThreeFavourites() = runBlocking {
        LoggedInStandIn().use {
            AppSettings2.setLocation(55.6761, 12.5683)
            val items = itemRepository()
            // The lambda asks the server again on each call, so the last assertion sees the state
            // after setTop3AsAutoFavourite; take(3) allows a shorter bucket, and the !! fails on a
            // bucket without items.
            val recommended: suspend () -> List<Item> = { items.loadSingleBucket(BucketFillerType("RecommendedLocation"), SingleBucketPaging(0, 50)).bucket.items!!.take(3) }
            // All of the first three are made favourites beforehand, so the test checks that the
            // auto-favourite call leaves them favourites.
            recommended().filterNot { it.favorite }.forEach { items.setItemAsFavorite(it, false) }

            items.setTop3AsAutoFavourite(null)

            assertTrue(recommended().all { it.favorite })
        }
    }

    /** Wired as the app's singleton component wires it (AppModule, CoreModule, ServiceModule). */
    private fun itemRepository(): ItemRepository {
        val context = RuntimeEnvironment.getApplication()
        val modules = AppModule()
        val api = CoreModule().provideApiService()
        val session = CoreModule().provideUserSession()
        val locations = ServiceModule().provideLocationManager(context)
        val orders = modules.provideOrderRepository(api, context, session)
        val users = modules.provideUserRepository(api, locations, orders, session)
        return modules.provideItemRepository(api, users, locations, session)
    }
}

package app.api

import app.auth.RetryDelay
import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteItemTest {

    @Test
    fun listedItemBecomesFavourite() = runBlocking {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val request = ListItemRequest(userId = UserSession.instance.getUserId(), pageSize = 50)
            val item = RetryDelay.call { standIn.api.listItems(request) }.items.first { !it.favorite }
            val itemId = item.information.itemId

            RetryDelay.call { standIn.api.setItemFavorite(itemId, SetFavoriteRequest(true)) }

            val after = RetryDelay.call { standIn.api.listItems(request) }.items.first { it.information.itemId == itemId }
            assertFalse(item.favorite)
            assertTrue(after.favorite)
        }
    }
}

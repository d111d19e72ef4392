package app.auth

import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetryDelayTest {

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheCallRepeated() = runBlocking {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val oldAccessToken = UserSession.instance.accessToken
            val oldRefreshToken = UserSession.instance.refreshToken
            standIn.server.state.expireAccessTokens()

            val user = RetryDelay.call { standIn.api.getUser() }

            assertEquals("1001", user.userId)
            assertNotEquals(oldAccessToken, UserSession.instance.accessToken)
            assertNotEquals(oldRefreshToken, UserSession.instance.refreshToken)
        }
    }
}

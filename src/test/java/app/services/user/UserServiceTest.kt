/*
 * Checks that the login LoggedInStandIn performs leaves both tokens, the seeded user's email and
 * the id "1001" in UserSession.instance, the session singleton the app reads.
 */
package app.services.user

import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    @Test
    fun emailLoginStoresTokensAndUserInTheSession() {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val session = UserSession.instance
            assertNotNull(session.accessToken)
            assertNotNull(session.refreshToken)
            assertEquals(StandInServer.SEEDED_USER_EMAIL, session.getUserData().email)
            assertEquals("1001", session.getUserId())
        }
    }
}

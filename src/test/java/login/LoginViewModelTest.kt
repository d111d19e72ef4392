package login

import android.os.Looper
import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.app.tgtg.MainApplication
import stubs.server.StandInServer

/**
 * The e-mail login of the login screens' view model against the server stand-in. The app's own
 * application runs, as the view model's factory takes the repository from its component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LoginViewModelTest {

    /** Runs the main looper until [done] or 10 seconds have passed (the calls run on OkHttp's threads). */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun emailLoginOfAKnownAddressLogsInAndOpensTheHomeScreen() {
        LoggedInStandIn().use {
            UserSession.instance.clear()
            val viewModel = LoginViewModel.Factory(true).create(LoginViewModel::class.java)

            viewModel.authenticateWithEmail(StandInServer.SEEDED_USER_EMAIL)
            awaitMain { viewModel.loginCompleted.value != null }

            assertNotNull(viewModel.loginCompleted.value)
            assertEquals(LoginViewModel.LOGIN_SUCCESS, viewModel.loginResult.value?.content?.code)
            assertEquals(StandInServer.SEEDED_USER_EMAIL, UserSession.instance.getUserData().email)
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.app.tgtg.activities.main.MainActivity", started.component?.className)
        }
    }

    @Test
    fun emailLoginOfAnUnknownAddressAsksForASignUp() {
        LoggedInStandIn().use {
            UserSession.instance.clear()
            val viewModel = LoginViewModel.Factory(true).create(LoginViewModel::class.java)

            viewModel.authenticateWithEmail("nobody@example.test")
            awaitMain { viewModel.loginResult.value != null }

            assertEquals(LoginViewModel.SIGN_UP_NEEDED, viewModel.loginResult.value?.content?.code)
            assertNull(viewModel.loginCompleted.value)
            assertNull(UserSession.instance.accessToken)
        }
    }
}

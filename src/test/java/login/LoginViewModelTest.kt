package login

import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import app.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

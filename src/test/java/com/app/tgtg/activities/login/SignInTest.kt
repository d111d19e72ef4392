/*
 * Drives sign-in, sign-up, deep links, the opt-in and logout end to end under Robolectric, each
 * test inside a LoggedInStandIn scope whose server answers the app's calls. No activity is really
 * launched: each step reads the intent the previous screen started from the application's shadow
 * and builds the next activity from that intent. Every read of nextStartedActivity consumes one
 * queued intent, so the reads must follow the order in which the app starts its screens. awaitMain
 * is given a condition for results that arrive after a server answer, and screens are torn down by
 * hand where their observers would otherwise outlive a test.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import app.testing.awaitMain
import app.testing.networkOn
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.TrackDeepLinkActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import android.view.WindowManagerGlobal
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in as a user does it, from the app's own start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * A getter rather than a stored value, so each use reads the application of the Robolectric
     * environment that is current for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Robolectric returns null when no start is queued, and declaring the Java result as non-null
     * makes that fail the test at once with a null-pointer error.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** A login opens the opt-in; "Not now" goes on to the home screen (the intent it starts). */
    private fun awaitOptInThenHome(): Intent {
        // The opt-in is only started after the server answers the login, so the queue is read
        // inside the wait, and this var carries the intent out of the lambda.
        var optIn: Intent? = null
        awaitMain { optIn = shadowOf(app).nextStartedActivity; optIn != null }
        assertEquals(OptInActivity::class.java.name, optIn?.component?.className)
        // Building from the captured intent gives OptInActivity the extras the app passed, not an
        // empty intent.
        val screen = Robolectric.buildActivity(OptInActivity::class.java, optIn).setup()
        // The click starts the next screen before it returns, which is why nextStarted can read
        // that screen's intent with no further wait.
        screen.get().binding.btnNegative.performClick()
        return nextStarted()
    }

    /** Logs out from the profile, confirmed in its popup; the profile closes. The intent it starts. */
    private fun logOutFromProfile(): Intent {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<android.view.View>(R.id.miLogout).performClick()
        // Idling lets the popup posted by the logout click be attached before the window list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is a popup window: its positive button logs out.
        @Suppress("UNCHECKED_CAST")
        val windows = ReflectionHelpers.getField<List<android.view.View>>(WindowManagerGlobal.getInstance(), "mViews")
        // The roots are searched from the most recently added, so the newest window holding a
        // btnPositive is used; firstNotNullOf throws if no window has one.
        windows.reversed().firstNotNullOf { it.findViewById<android.view.View>(R.id.btnPositive) }.performClick()
        assertTrue(profile.isFinishing)
        return nextStarted()
    }

    /**
     * Starting MainActivity signed out must start LoginActivity first; the login, e-mail and
     * opt-in screens are then chained from the intents each one starts.
     */
    @Test
    fun guestStartOpensLoginAndAnEmailLoginReachesHome() {
        LoggedInStandIn().use {
            UserSession.instance.clear()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val toLogin = nextStarted()
            assertEquals(LoginActivity::class.java.name, toLogin.component?.className)

            val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
            login.findViewById<android.view.View>(R.id.btnEmail).performClick()
            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, nextStarted()).setup()
            val email = emailScreen.get()
            // The address typed here is read back from UserSession at the end, to show that the
            // login stored the account it signed in with.
            email.findViewById<EditText>(R.id.emailInput).setText("alex@example.test")
            email.findViewById<android.view.View>(R.id.btnSignup).performClick()

            assertEquals(MainActivity::class.java.name, awaitOptInThenHome().component?.className)
            assertEquals("alex@example.test", UserSession.instance.getUserData().email)
            assertTrue(email.isFinishing)
            // The e-mail screen is destroyed by hand so that its observers do not stay attached
            // into the next test.
            emailScreen.pause().stop().destroy()
        }
    }

    /**
     * An address the server does not know must lead to TermsAccessActivity. The e-mail screen is
     * only paused and stopped here, not destroyed, because it has to resume later to finish the
     * sign-up.
     */
    @Test
    fun newAddressSignsUpOnTheTermsScreenAndIsSignedIn() {
        LoggedInStandIn().use {
            UserSession.instance.clear()
            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java).setup()
            emailScreen.get().findViewById<EditText>(R.id.emailInput).setText("new.person@example.test")
            emailScreen.get().findViewById<android.view.View>(R.id.btnSignup).performClick()
            var toTerms: Intent? = null
            awaitMain { toTerms = shadowOf(app).nextStartedActivity; toTerms != null }
            assertEquals(TermsAccessActivity::class.java.name, toTerms?.component?.className)
            emailScreen.pause().stop()

            val termsScreen = Robolectric.buildActivity(TermsAccessActivity::class.java, toTerms).setup()
            val terms = termsScreen.get()
            // Sign-up is pressed only once the view model has a country, which is filled in after
            // the screen is set up.
            awaitMain { terms.viewModel.country != null }
            terms.findViewById<android.view.View>(R.id.cbTerms).performClick()
            terms.binding.btnSignup.performClick()
            // The terms screen finishes only after the server answers the sign-up, so its
            // finishing is awaited before it is asserted.
            awaitMain { terms.isFinishing }
            assertTrue(terms.isFinishing)

            // Back on the e-mail screen, its polling observer ends the sign-up.
            emailScreen.start().resume()
            // Resuming the e-mail screen is what lets its observer carry the new account through
            // the opt-in to the home screen.
            assertEquals(MainActivity::class.java.name, awaitOptInThenHome().component?.className)
            assertEquals("new.person@example.test", UserSession.instance.getUserData().email)
            // The polling state outlives a test: its observers go with their screens.
            termsScreen.pause().stop().destroy()
            emailScreen.pause().stop().destroy()
        }
    }

    /**
     * The link is resolved through the package manager, so the manifest's intent filters, not the
     * test, choose the activity that handles it.
     */
    @Test
    fun itemLinkOpensTheItemThroughTheTrackingScreen() {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            networkOn()

            // trimEnd drops a trailing slash from baseUrl so that a base URL ending in a slash
            // does not give a double slash before the item path.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse(standIn.server.baseUrl.trimEnd('/') + "/item/2001"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
            val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
            assertEquals(TrackDeepLinkActivity::class.java.name, handler.name)

            // setClassName makes the link explicit for the resolved activity, so Robolectric
            // builds exactly that class with the link as its data.
            Robolectric.buildActivity(TrackDeepLinkActivity::class.java, link.setClassName(app, handler.name)).setup()
            var toHome: Intent? = null
            awaitMain { toHome = shadowOf(app).nextStartedActivity; toHome != null }
            assertEquals(MainActivity::class.java.name, toHome?.component?.className)

            // The home screen built from the tracking screen's intent must start the item screen
            // straight away; that screen's class is compared by name only.
            Robolectric.buildActivity(MainActivity::class.java, toHome).setup()
            val item = nextStarted()
            assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", item.component?.className)
            assertEquals("2001", item.getStringExtra("item_id"))
            assertTrue(item.getBooleanExtra("isFromDeeplink", false))
        }
    }

    /**
     * The same link is opened on MainActivity while signed out: the test expects LoginActivity
     * next, and after the e-mail login a home intent from which MainActivity starts the item with
     * id 2001.
     */
    @Test
    fun itemLinkOpenedSignedOutOpensTheItemAfterTheLogin() {
        LoggedInStandIn().use { standIn ->
            UserSession.instance.clear()
            networkOn()
            val link = Uri.parse(standIn.server.baseUrl.trimEnd('/') + "/item/2001")
            Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
            val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup().get()
            login.findViewById<android.view.View>(R.id.btnEmail).performClick()
            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, nextStarted()).setup()
            emailScreen.get().findViewById<EditText>(R.id.emailInput).setText("alex@example.test")
            emailScreen.get().findViewById<android.view.View>(R.id.btnSignup).performClick()

            val home = awaitOptInThenHome()
            emailScreen.pause().stop().destroy()
            Robolectric.buildActivity(MainActivity::class.java, home).setup()
            // The safe calls turn a missing start into a mismatch against the expected id, rather
            // than a null-pointer error.
            assertEquals("2001", shadowOf(app).nextStartedActivity?.getStringExtra("item_id"))
        }
    }

    @Test
    fun backOnTheOptInAfterALoginGoesHomeWithTheGuestsLink() {
        LoggedInStandIn().use {
            val link = Uri.parse("https://example.test/item/2001")
            // pendingLink is set directly on LoginActivity, which gives the opt-in a link without
            // running a login first.
            LoginActivity.pendingLink = link
            val optIn = Robolectric.buildActivity(OptInActivity::class.java).setup().get()
            // Back is sent as a key down followed by a key up, the way the framework delivers a
            // key press; the opt-in must then finish and start MainActivity with the link as its
            // data.
            optIn.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            optIn.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

            assertTrue(optIn.isFinishing)
            val home = nextStarted()
            assertEquals(MainActivity::class.java.name, home.component?.className)
            assertEquals(link, home.data)
        }
    }

    @Test
    fun logoutFromProfileConfirmedClearsTheSessionAndOpensLogin() {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val toLogin = logOutFromProfile()
            assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
            // Checks with a bitwise and that FLAG_ACTIVITY_CLEAR_TASK is among the intent's flags,
            // so the login screen replaces the whole task.
            assertTrue(toLogin.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            // The token is awaited rather than asserted at once, since the login intent can be
            // started before the session has been cleared.
            awaitMain { UserSession.instance.accessToken == null }
            assertEquals(null, UserSession.instance.accessToken)
        }
    }

    @Test
    fun loginAfterLogoutShowsNoOnboardingPages() {
        LoggedInStandIn().use {
            // The login screen built from the logout's intent must leave out the onboarding pager,
            // which OnboardingTest only sees on a signed-out first build.
            val login = Robolectric.buildActivity(LoginActivity::class.java, logOutFromProfile()).setup().get()
            assertNull(login.findViewById<android.view.View>(R.id.onboardingViewPager))
        }
    }
}

/*
 * Checks that LoginActivity, built with a cleared UserSession, shows a skip button, and that
 * pressing it finishes the screen and starts LoginActivity again. A second LoginActivity built
 * afterwards in the same LoggedInStandIn scope must then have no onboarding pager. The only
 * difference between the two builds is that the first one ran and was skipped, so the order of the
 * two builds is the point of the test.
 */
package com.app.tgtg.activities.login

import android.view.View
import app.db.dao.UserSession
import app.testing.LoggedInStandIn
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding pages over the login screen: on the first start only; they hand on to the login screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun firstStartShowsOnboardingWhoseSkipOpensTheLoginAndLaterStartsDoNot() {
        LoggedInStandIn().use {
            // The session is cleared after LoggedInStandIn has set itself up, so the first build
            // runs signed out.
            UserSession.instance.clear()
            val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val skip = first.findViewById<View>(R.id.btnSkip)
            assertNotNull(skip)
            skip.performClick()
            assertTrue(first.isFinishing)
            val next = shadowOf(first).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, next.component?.className)

            // This is built in the same scope with no session change, so whatever the skip
            // recorded is still in place.
            val second = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            assertNull(second.findViewById<View>(R.id.onboardingViewPager))
        }
    }
}

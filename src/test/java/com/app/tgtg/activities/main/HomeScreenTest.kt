/*
 * Checks that the manifest's launch intent opens MainActivity with its four bottom tabs, that it
 * starts on Browse, and that selecting the More tab shows a visible MoreStuffFragment. After each
 * change the main looper is idled, so the fragment transactions it posts have run before the
 * navigator is asked for its current fragment.
 */
package com.app.tgtg.activities.main

import android.os.Looper
import app.fragments.BrowseFragment
import app.testing.LoggedInStandIn
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import morestuff.MoreStuffFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the launcher intent of the manifest opens the home screen with its tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun launcherShowsHomeTabsAndATabShowsItsFragment() {
        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            val app = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage reads the manifest's launcher entry, and the !! fails the
            // test if the manifest declares none.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            // Every menu item id is collected by index; containsAll lets the bar hold further tabs
            // beyond the four that are checked.
            val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
            assertTrue(tabs.containsAll(listOf(R.id.item_discover, R.id.item_browse, R.id.item_favourites, R.id.item_more)))
            // Without a saved tab or a DESTINATION extra the home screen opens on Browse.
            assertTrue(activity.navigator.currentFragment() is BrowseFragment)
            assertEquals(R.id.item_browse, bar.selectedItemId)

            // Setting selectedItemId on a BottomNavigationView runs its selection listener just as
            // a tap would, so the navigator switches fragments.
            bar.selectedItemId = R.id.item_more
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.navigator.currentFragment()
            assertTrue(shown is MoreStuffFragment)
            assertTrue(shown!!.isVisible)
        }
    }
}

/*
 * Exercises MainActivity's tabs against the server that LoggedInStandIn provides. Each test seeds
 * the location settings through pickHarbour, opens MainActivity on one tab through the DESTINATION
 * extra, works on the real views, and waits for the server's answers with waitFor, which
 * alternates idling the main looper with short sleeps so that both posted UI work and background
 * replies can land. cardsOf and heartOf reach Discover cards by scrolling the RecyclerView to the
 * row whose bucket has a given display type, then walking that row's view tree with descendants.
 * The filter held in StartupState is global, so noFilter resets it after every test.
 */
package com.app.tgtg.activities.main

import com.app.tgtg.customview.GenericErrorView
import model.CallResult
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.UserSession
import app.favoriteitems.FavoritesFragment
import android.widget.CheckBox
import android.widget.EditText
import app.db.dao.StartupState
import com.app.tgtg.activities.filter.FilterActivity
import android.widget.ListView
import app.discover.BucketRowView
import app.discover.rows.StoreDiscoverRow
import app.discover.buckets.StoreListItem
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.google.android.gms.maps.MapView
import errors.GenericErrorFragment
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.runBlocking
import app.fragments.BrowseFragment
import app.settings.AppSettings2
import app.testing.LoggedInStandIn
import app.ui.discover.DiscoverFragment
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.view.FilledDiscoverItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.SearchFilter
import util.ExitDialog

/** The home tabs on the server stand-in: the location picker, Browse's list and map, Discover's hearts and "see all", Favourites. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * JUnit runs this after every test, failed ones too; without it a filter set by one test would
     * carry over into the next through StartupState.
     */
    @After
    fun noFilter() = StartupState.setFilter(StartupState.defaultFilter)

    /**
     * Corner Grocer appears both on the FAVORITES row and on the TOP3 row, so it can be taken out
     * through the heart on one row and put back through the other.
     */
    @Test
    fun discoverHeartRemovesAndAddsBackAFavourite() {
        LoggedInStandIn().use { standIn ->
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.DISCOVER)
            val fragment = activity.navigator.currentFragment() as DiscoverFragment
            val list = fragment.binding!!.bucketListRecyclerView
            waitFor { favouritesShown(list) == listOf("Corner Grocer") }

            // The heart of the favourite's card in the favourites row takes it out.
            heartOf(list, "FAVORITES", "Corner Grocer").performClick()
            waitFor { favouritesShown(list).isEmpty() }
            // The server is checked too: item 2002 must no longer be a favourite there.
            // runBlocking lets the test thread call the api and wait for its answer.
            assertFalse(runBlocking { standIn.api.getItem("2002", ItemRequest(UserSession.instance.getUserId())).favorite })

            // The same item on another row can be made a favourite again.
            heartOf(list, "TOP3", "Corner Grocer").performClick()
            waitFor { favouritesShown(list) == listOf("Corner Grocer") }
        }
    }

    /**
     * No location is picked before the tab opens, so the list page shows its error view until a
     * place is chosen.
     */
    @Test
    fun pickedLocationListsTheItemsThere() {
        LoggedInStandIn().use {
            val activity = open(ExitDialog.InfoSheetKind.BROWSE)
            val browse = activity.navigator.currentFragment() as BrowseFragment
            val listPage = browse.viewPagerAdapter.getItem(0) as GenericErrorFragment
            assertEquals(View.VISIBLE, listPage.requireView().findViewById<View>(R.id.errorView).visibility)

            // The location bar opens the picker, which answers the home screen's request.
            activity.findViewById<View>(R.id.discoverLocationPicker).performClick()
            // nextStartedActivityForResult keeps the request code as well as the intent; the home
            // screen must have started the picker with request code 1212.
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(1212, started.requestCode)
            val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, started.intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            picker.findViewById<EditText>(R.id.searchField).setText("Quay")
            val results = picker.findViewById<ListView>(R.id.locationList)
            // The search answers asynchronously, and exactly one place must match before its first
            // row is clicked.
            waitFor { results.adapter?.count == 1 }
            // The arguments are the clicked view, the position and the row id; position 0 is the
            // single match.
            results.performItemClick(results, 0, 0)
            picker.findViewById<View>(R.id.btnUseMarkedLocation).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(picker.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

            // Robolectric does not deliver a finished activity's result by itself, so
            // receiveResult hands the picker's result intent back to the home screen under the
            // request it started.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
            waitFor { listPage.adapter.itemCount > 0 }
            // Both the order and the display names of the four items are compared, so any change
            // in how the list is sorted fails this test.
            assertEquals(
                listOf("Harbour Bakery - Quay (Bread and pastries)", "Corner Grocer (Groceries)", "Sushi Spot (Sushi box)", "Jam Makers (Jam jars)"),
                listPage.adapter.items.map { it.item!!.displayName },
            )
            assertEquals(View.GONE, listPage.requireView().findViewById<View>(R.id.errorView).visibility)
        }
    }

    @Test
    fun filterNarrowsTheList() {
        LoggedInStandIn().use {
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.BROWSE)
            val browse = activity.navigator.currentFragment() as BrowseFragment
            val listPage = browse.viewPagerAdapter.getItem(0) as GenericErrorFragment
            // The unfiltered count of four is reached first, so that the later count of three
            // shows the filter removed exactly one item.
            waitFor { listPage.adapter.itemCount == 4 }

            browse.binding!!.filterList.performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            // The filter screen must be started with request code 654, and its result is handed
            // back under the same request.
            assertEquals(654, started.requestCode)
            val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
            filter.findViewById<CheckBox>(R.id.filterAvailableOnly).isChecked = true
            filter.findViewById<View>(R.id.filterApply).performClick()
            assertTrue(filter.isFinishing)
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)

            // The sold-out sushi box leaves the list; the bar shows the filter in force.
            waitFor { listPage.adapter.itemCount == 3 }
            assertFalse(listPage.adapter.items.any { it.item!!.displayName == "Sushi Spot (Sushi box)" })
            // Chip texts are collected from every TextView under the filter bar, in layout order,
            // so the filter in force must show up as a label after the "Filter" one.
            val chips = descendants(browse.binding!!.filterList).filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertEquals(listOf("Filter", "Available now"), chips)
        }
    }

    @Test
    fun clearFiltersOnAnEmptyListListsAgainWithTheMapAndTheBar() {
        // Every item's stock is zeroed while holding the lock on the server state, and a
        // SearchFilter is set before the tab opens, so the list has to come back empty with its
        // clear action shown.
        LoggedInStandIn().use { standIn ->
            synchronized(standIn.server.state) { standIn.server.state.items.values.forEach { it.stock = 0 } }
            StartupState.setFilter(SearchFilter(true, false))
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.BROWSE)
            val browse = activity.navigator.currentFragment() as BrowseFragment
            val listPage = browse.viewPagerAdapter.getItem(0) as GenericErrorFragment
            // single fails if the Browse view holds no MapView or more than one.
            val map = descendants(browse.requireView()).filterIsInstance<MapView>().single()
            val clear = listPage.requireView().findViewById<View>(R.id.errorActionBtn)
            // The map's content description carries its marker count, so the markers are checked
            // as text: none while the list is empty.
            waitFor { clear.isShown && map.contentDescription == "Map, 0 markers" }

            // Clearing must reload all four items and markers and leave only the plain "Filter"
            // chip on the bar.
            clear.performClick()
            waitFor { listPage.adapter.itemCount == 4 && map.contentDescription == "Map, 4 markers" }
            val chips = descendants(browse.binding!!.filterList).filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertEquals(listOf("Filter"), chips)
        }
    }

    @Test
    fun theListsErrorViewOffersItsActionAgainAfterAFailedLoad() {
        LoggedInStandIn().use {
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.BROWSE)
            val listPage = (activity.navigator.currentFragment() as BrowseFragment).viewPagerAdapter.getItem(0) as GenericErrorFragment
            val error = listPage.requireView().findViewById<GenericErrorView>(R.id.errorView)
            // A load that failed without a connection, then one that found nothing under the filter.
            error.showError(CallResult.NetworkError)
            error.showError(CallResult.NoResultsWithFilter {})
            // Both views are expected to be visible after the second call, so the earlier network
            // error must not leave the action button or the message hidden.
            assertEquals(View.VISIBLE, error.binding.errorActionBtn.visibility)
            assertEquals(View.VISIBLE, error.binding.tvMessage.visibility)
        }
    }

    @Test
    fun mapPageMarksEachStoreNearby() {
        LoggedInStandIn().use {
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.BROWSE_MAP)
            val browse = activity.navigator.currentFragment() as BrowseFragment
            val map = descendants(browse.requireView()).filterIsInstance<MapView>().single()
            // Opening on BROWSE_MAP starts Browse on its map page; each of the four nearby stores
            // must get its own marker.
            waitFor { map.contentDescription == "Map, 4 markers" }
        }
    }

    @Test
    fun seeAllListsTheStoresOfTheRow() {
        LoggedInStandIn().use {
            pickHarbour()
            val activity = open(ExitDialog.InfoSheetKind.DISCOVER)
            val list = (activity.navigator.currentFragment() as DiscoverFragment).binding!!.bucketListRecyclerView
            val rows = (list.adapter as app.discover.DiscoverAdapter).items
            waitFor { rows.any { it is StoreDiscoverRow } }
            // Scrolling to the row and idling lays it out, so findViewByPosition can return it;
            // the cast fails if that row is not a BucketRowView.
            val position = rows.indexOfFirst { it is StoreDiscoverRow }
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.layoutManager!!.findViewByPosition(position) as BucketRowView
            row.binding.seeAll.performClick()
            // generateSequence stops at the first null, so this drains queued starts until one
            // names BrowseBucketActivity, and first throws if none does.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }
                .first { it.component?.className == BrowseBucketActivity::class.java.name }
            val bucket = Robolectric.buildActivity(BrowseBucketActivity::class.java, started).setup().get()
            // The header, then one row per store.
            waitFor { bucket.adapter.itemCount == 5 }
            // Positions 1 to 4 are the store rows after the header at 0, read in order by their
            // store names.
            assertEquals(
                listOf("Harbour Bakery", "Corner Grocer", "Sushi Spot", "Jam Makers"),
                (1 until 5).map { (bucket.adapter.getItem(it) as StoreListItem).store?.storeName },
            )
        }
    }

    @Test
    fun favouritesTabListsTheFavourites() {
        // pickHarbour is not called here; the favourites tab must list its favourite without a
        // picked location.
        LoggedInStandIn().use { standIn ->
            val activity = open(ExitDialog.InfoSheetKind.FAVOURITES)
            val fragment = activity.navigator.currentFragment() as FavoritesFragment
            waitFor { fragment.adapter.itemCount > 0 }
            assertEquals(listOf("Corner Grocer (Groceries)"), fragment.adapter.items.map { it.item!!.displayName })
            // The content view must be visible while the list has a row; after the heart is
            // pressed, the empty state replaces it.
            assertEquals(View.VISIBLE, fragment.binding.contentView.visibility)

            // The row's heart takes the favourite out: the row leaves and the empty state shows.
            fragment.binding.itemList.getChildAt(0).findViewById<View>(R.id.favoriteButton).performClick()
            waitFor { fragment.binding.emptyState.emptyStateView.visibility == View.VISIBLE }
            assertEquals(0, fragment.adapter.itemCount)
            // The empty tab still offers to find more: Browse.
            assertTrue(fragment.binding.actionButton.isShown)
            // The empty tab's action button must switch the home screen to Browse, and the server
            // must by then report item 2002 as no longer a favourite.
            fragment.binding.actionButton.performClick()
            waitFor { activity.navigator.currentFragment() is BrowseFragment }
            assertFalse(runBlocking { standIn.api.getItem("2002", ItemRequest(UserSession.instance.getUserId())).favorite })
        }
    }

    /** As the location picker leaves it after "use this location" on Harbour Bakery's street. */
    private fun pickHarbour() {
        // The settings are written directly, so tests that need a location skip the picker screen.
        AppSettings2.setLocation(55.6761, 12.5683)
        AppSettings2.setSelectedLocationName("Selected location")
    }

    /**
     * The tab is passed as the DESTINATION extra, and the looper is idled so the tab's fragment is
     * attached before callers ask the navigator for it.
     */
    private fun open(tab: ExitDialog.InfoSheetKind): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("DESTINATION", tab)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The store names on the cards of the feed's favourites row (none without that row). */
    private fun favouritesShown(list: RecyclerView): List<String> = cardsOf(list, "FAVORITES").map { storeName(it) }

    /**
     * Rows are either DiscoverBucket values themselves or BucketRow wrappers around one; any other
     * row has no bucket and never matches the display type.
     */
    private fun cardsOf(list: RecyclerView, displayType: String): List<FilledDiscoverItemView> {
        val rows = (list.adapter as app.discover.DiscoverAdapter).items
        val position = rows.indexOfFirst { item ->
            val bucket = (item as? DiscoverBucket) ?: (item as? app.discover.rows.BucketRow)?.bucket
            bucket?.displayType == displayType
        }
        // A missing row gives an empty list rather than an error, so a waitFor condition built on
        // it keeps polling instead of throwing.
        if (position < 0) return emptyList()
        // As the user scrolls the feed to that row.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // A row that is still not laid out after the scroll also gives an empty list.
        val row = list.layoutManager!!.findViewByPosition(position) ?: return emptyList()
        return descendants(row).filterIsInstance<FilledDiscoverItemView>().toList()
    }

    /**
     * first throws if no card on that row shows the store's name.
     */
    private fun heartOf(list: RecyclerView, displayType: String, store: String): View =
        cardsOf(list, displayType).first { storeName(it) == store }.findViewById<FavoriteIconView>(R.id.favIcon)

    private fun storeName(card: View) = card.findViewById<TextView>(R.id.storeName).text.toString()

    /**
     * Yields the view, then each child's subtree in child order, depth first; being lazy, the walk
     * stops once first has its answer.
     */
    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
    }

    /** Lets the app's main thread and the server's answers run until [done], for up to 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // There are 200 rounds of idle, check and a 50 ms sleep, which is the ten seconds; a
        // condition that already holds returns after a single idle.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // One last check after the final sleep, without idling, so an answer that lands in the
        // last sleep still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done())
    }
}

/*
 * Drives the Discover tab's order-rating row in Robolectric against the local server that
 * LoggedInStandIn starts and logs into, then reads that server's state for order "3003". Each test
 * opens MainActivity on Discover through discover(), taps a star and the rate button through
 * rateFromTheRow to get the RatingBottomSheet dialog, and steps through the sheet. The server
 * answers on its own threads while the main looper runs on Robolectric's paused clock. Every check
 * that depends on a reply therefore goes through waitUntil, which advances the main looper in 100
 * ms steps. ratingRow and find walk the whole window's view tree for the first OrderRowView.
 */
package app.discover

import app.settings.AppSettings2
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.checkout.address.RatingBottomSheet
import app.checkout.address.RatingReasonTagView
import app.testing.LoggedInStandIn
import app.testing.waitUntil
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Discover tab's rate-an-order row: the stars open the rating sheet, which sends the rating. */
@RunWith(RobolectricTestRunner::class)
class RateOrderTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the phone's screen, on which the reasons page fits
    fun ratingSentWithItsPositiveReasonFromTheSheetAndTheRowStaysGone() {
        // use closes the server and clears the session and API client even when an assertion
        // throws, so the next test starts logged out.
        LoggedInStandIn().use { standIn ->
            val activity = discover()
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            // The five-star tap is what makes 5 the overall rating expected on the server below.
            val sheet = rateFromTheRow(activity, R.id.star5)
            // The reasons page grows to its height, and its content is laid out at it, not clipped to where it began.
            waitUntil("the reasons page") { sheet.targetHeight > 0 && sheet.binding.root.height == sheet.targetHeight && !sheet.binding.root.isLayoutRequested }
            // The measured state carries the MEASURED_STATE_TOO_SMALL bit when a view was given
            // less room than it asked for, so zero means the page's first child fitted.
            assertEquals(0, sheet.binding.root.getChildAt(0).measuredHeightAndState and View.MEASURED_STATE_TOO_SMALL)
            // The first reason tag is chosen, and its trackingKey is later expected as the only
            // positive reason sent.
            val tag = sheet.binding.reasonsList.getChildAt(0) as RatingReasonTagView
            tag.performClick()
            // The first press moves on from the reasons page; the button then turns into the
            // submit button, and only the second press sends the rating.
            sheet.binding.btnPositive.performClick()
            waitUntil("the last step") { sheet.binding.btnPositive.text == activity.getString(R.string.order_rating_bottomsheet_btn_submit) }
            sheet.binding.btnPositive.performClick()

            // getValue throws if the server has no order "3003", so a missing order fails here and
            // not as a null rating.
            waitUntil("the rating on the server") { standIn.server.state.orders.getValue("3003").overallRating != null }
            assertEquals(5, standIn.server.state.orders.getValue("3003").overallRating)
            assertEquals(listOf(tag.reason.trackingKey), standIn.server.state.orders.getValue("3003").positiveReasons)
            // Waiting only shows that the row left the current view tree; the tab switch below
            // checks that it does not come back when the feed is rebuilt.
            waitUntil("the row to go") { ratingRow(activity) == null }

            bar.selectedItemId = R.id.item_browse
            bar.selectedItemId = R.id.item_discover
            // The row is looked for only once the feed list is shown, so a null is not just a feed
            // that has not loaded yet.
            waitUntil("the feed") { activity.findViewById<View>(R.id.bucketListRecyclerView)?.isShown == true }
            assertNull(ratingRow(activity))
        }
    }

    /**
     * A two-star overall rating followed by a two-star food score makes the sheet ask for a
     * content reason before Next works.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun lowContentScoreAsksForAReasonAndTheRowStaysWhileTheSheetIsOpen() {
        LoggedInStandIn().use { standIn ->
            val activity = discover()
            val sheet = rateFromTheRow(activity, R.id.star2)
            sheet.binding.btnPositive.performClick()
            // The food step's stars show only after Next, so the test waits for them before
            // tapping.
            waitUntil("the food step") { sheet.binding.starTwo.isShown }
            sheet.binding.starTwo.performClick()
            waitUntil("the content reasons") { sheet.binding.reasonsList.childCount > 0 && sheet.binding.reasonsList.isShown }
            // Next waits for a reason.
            assertFalse(sheet.binding.btnPositive.isEnabled)
            sheet.binding.reasonsList.getChildAt(0).performClick()
            assertTrue(sheet.binding.btnPositive.isEnabled)
            sheet.binding.btnPositive.performClick()

            // The overall rating of 2 reaching the server shows that the steps so far are sent
            // before the sheet is finished.
            waitUntil("the scores so far on the server") { standIn.server.state.orders.getValue("3003").overallRating == 2 }
            // Its reply reaches the main thread; the row stays until the last step is sent.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            // After about 2 s of app time and 1 s of real time the row must still be there,
            // because the last step has not been sent.
            assertNotNull(ratingRow(activity))
        }
    }

    /** Home on Discover, for the place the location picker leaves for Harbour Bakery's street. */
    private fun discover(): Activity {
        // The location is set before the activity starts, so the first feed load already uses it.
        AppSettings2.setLocation(55.6761, 12.5683)
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent starts MainActivity as the home screen would; the !! fails the test
        // if the manifest declares no launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup runs create, start and resume, so the views exist before the bottom bar is
        // switched.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
        // Both tests rely on the row being present when this returns.
        waitUntil("the rating row") { ratingRow(activity) != null }
        return activity
    }

    /** Taps [star] on the rating row and its rate button, which opens the rating sheet. */
    private fun rateFromTheRow(activity: Activity, star: Int): RatingBottomSheet {
        // The !! relies on discover() having already waited for the row.
        val row = ratingRow(activity)!!
        row.findViewById<View>(star).performClick()
        // The rate button is enabled only once the star tap has been taken, so it is not pressed
        // too early.
        waitUntil("the rate button") { row.binding.rateButton.isEnabled }
        row.binding.rateButton.performClick()
        // getLatestDialog is the most recently shown dialog, so the cast fails if any other dialog
        // opened after the rate button.
        return ShadowDialog.getLatestDialog() as RatingBottomSheet
    }

    /**
     * The search starts at the decor view, so the row is found anywhere in the window.
     */
    private fun ratingRow(activity: Activity): OrderRowView? = find(activity.window.decorView)

    /**
     * Depth-first in child order: a row is returned as soon as it is met, a group returns its
     * first child match, and any other view gives null.
     */
    private fun find(view: View): OrderRowView? = when (view) {
        is OrderRowView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}

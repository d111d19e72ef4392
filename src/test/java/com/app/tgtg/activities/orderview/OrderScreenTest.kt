/*
 * Drives the order screens in Robolectric against a running server whose seeded orders and items
 * the tests read and change. Each test runs inside LoggedInStandIn().use, so the server and the
 * signed-in session last only for that block. openOrder builds OrderActivity with an order id
 * extra, runs its full lifecycle and waits until the view model holds the order. The tests then
 * click views and read started intents or popups from Robolectric's shadows. They poll with
 * waitUntil until the server and the screen both show the result, because the app's calls finish
 * off the main thread.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import app.testing.LoggedInStandIn
import app.testing.networkOn
import app.testing.waitUntil
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The order screens, reached as the user reaches them, on the seeded orders of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest {

    /**
     * A getter rather than a stored value, so each access returns the Application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openOrder(orderId: String): OrderActivity {
        networkOn()
        val intent = Intent(app, OrderActivity::class.java).putExtra("ORDERID", orderId)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        // Returns only once orderLiveData holds the order, so callers look up views on a loaded
        // screen and not an empty one.
        waitUntil("order $orderId") { activity.getOrderViewModel().orderLiveData.value != null }
        return activity
    }

    @Test
    fun anOrderIsCollectedInsideItsPickupWindow() {
        LoggedInStandIn().use { standIn ->
            // With touch exploration on, the redeemer offers a collect button in place of the slider.
            val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java))
            accessibility.setEnabled(true)
            accessibility.setTouchExplorationEnabled(true)
            val order = openOrder("3001")
            // Waiting until the button is enabled means the click happens in the state a user
            // would see, after the screen has checked the pickup window.
            waitUntil("tap to collect") { order.findViewById<View>(R.id.tapToCollectBtn).isEnabled }
            order.findViewById<View>(R.id.tapToCollectBtn).performClick()
            waitUntil("the collect button") { order.findViewById<View>(R.id.btnCollect).isShown }
            order.findViewById<View>(R.id.btnCollect).performClick()

            // The first wait shows the collect reached the server; the second shows the screen's
            // view model received the new state too.
            waitUntil("the collect on the server") { standIn.server.state.orders.getValue("3001").state == OrderState.REDEEMED }
            waitUntil("the collected order") { order.getOrderViewModel().orderLiveData.value?.state == OrderState.REDEEMED }
        }
    }

    @Test
    fun anOrderScreenOpenedWithoutAnOrderClosesQuietly() {
        LoggedInStandIn().use {
            // Without an order id onCreate finishes, so the screen is destroyed without being started.
            val controller = Robolectric.buildActivity(OrderActivity::class.java, Intent(app, OrderActivity::class.java)).create()
            // Only create() has run, so isFinishing is already true before start or resume.
            assertTrue(controller.get().isFinishing)
            // Destroys the activity straight from the created state, as the system does for an
            // activity that finishes in onCreate.
            controller.destroy()
        }
    }

    @Test
    fun cancelGivesTheBagBackAndTheScreenShowsTheOrderCancelled() {
        LoggedInStandIn().use { standIn ->
            val item = standIn.server.state.items.getValue("2002")
            // The stock is read before acting, so the later check is relative: 4 before the cancel
            // must become 5.
            val stockBefore = item.stock
            val order = openOrder("3002")
            waitUntil("the cancel button") { order.findViewById<View>(R.id.btnCancel).isShown }
            order.findViewById<View>(R.id.btnCancel).performClick()
            // The cancel click opens a confirmation popup; its positive button confirms the
            // cancel.
            val popup = shadowOf(app).latestPopupWindow
            popup.contentView.findViewById<View>(R.id.btnPositive).performClick()

            waitUntil("the cancel on the server") { standIn.server.state.orders.getValue("3002").state == OrderState.REFUNDED_OR_CANCELLED }
            assertEquals(stockBefore + 1, item.stock)
            waitUntil("the cancelled order") { order.findViewById<View>(R.id.cancelledInfoText).isShown }
            assertTrue(!order.findViewById<View>(R.id.btnCancel).isShown)
        }
    }

    @Test
    fun historyListsPastAndActiveOrdersAndATapOpensOne() {
        LoggedInStandIn().use {
            val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
            val names = listOf("River Cafe", "Corner Grocer", "Harbour Bakery - Quay", "Sushi Spot")
            // Waits until all four names are somewhere in the view tree, whichever order the list
            // shows them in.
            waitUntil("the orders") { names.all { name -> textView(list.window.decorView, name) != null } }
            var row = textView(list.window.decorView, "Sushi Spot")!!
            // The click listener sits on the row, so this climbs from the text to its nearest
            // clickable ancestor.
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            // The intent is only recorded by the shadow, not launched, so its target class and
            // extra can be checked.
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(OrderActivity::class.java.name, opened.component?.className)
            assertEquals("3004", opened.getStringExtra("ORDERID"))
        }
    }

    @Test
    fun parcelOrderShowsItsDeliveryAddress() {
        LoggedInStandIn().use {
            val intent = Intent(app, ManufacturerOrderActivity::class.java).putExtra("ORDERID", "3005")
            val activity = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
            // The comparison to true covers the null returned while the address is not yet in the
            // tree.
            waitUntil("the delivery address") { textView(activity.window.decorView, "Harbour Street 5")?.isShown == true }
        }
    }

    /**
     * Depth-first and in child order: it returns the first TextView whose whole text equals the
     * given text, so "Sushi" alone would not match "Sushi Spot"; it returns null when none
     * matches.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}

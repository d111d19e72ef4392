/*
 * Drives checkout from ItemViewActivity and DonationActivity in Robolectric, then reads
 * ServerState from the server LoggedInStandIn runs to check order states, payments and stock.
 * itemScreen opens the item screen and waits for its item; openOrderSheet taps Reserve, finds the
 * "CHECKOUT" EmbeddedCheckoutFragment, accepts the allergen notice and waits for an enabled,
 * labelled buy button. Robolectric records started activities instead of launching them, so the
 * tests read shadowOf(...).nextStartedActivity and build follow-on screens from that intent. The
 * server answers on its own threads: waitFor polls while running the main looper, and the test
 * writes to the state inside synchronized(state).
 */
package com.app.tgtg.activities.checkout

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.checkout.CheckoutFragment
import app.checkout.EmbeddedCheckoutFragment
import app.settings.AppSettings2
import app.testing.LoggedInStandIn
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.order.OrderState
import dialogs.AlertPopup
import com.app.tgtg.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import settings.isPhoneExplanationSeen
import androidx.appcompat.app.AlertDialog
import stubs.server.ServerState
import stubs.server.StandInServer
import java.time.Duration
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Buying from the item screen: the order sheet reserves, the payment sheet pays with the method
 * the sheet chose, and a paid order goes on to the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Test
    fun reserveAndPayWithAVoucherShowsTheSuccessScreenWithTheOrder() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            // Giving the user a voucher is what makes the sheet offer to pay with it.
            addVoucher(state, "WELCOME2")
            val item = itemScreen("2002")

            val sheet = openOrderSheet(item)
            // The buy button's label names the payment method the sheet picked.
            assertEquals("Pay with Welcome voucher", sheet.binding!!.btnBuy.text.toString())
            sheet.binding!!.btnBuy.performClick()

            // nextStartedActivity is null until something is started, so the loop waits until
            // payment has finished.
            val success = waitFor("the success screen") { shadowOf(item).nextStartedActivity }
            assertEquals(PurchaseSuccessActivity::class.java.name, success.component!!.className)
            // The RECEIPT_ID extra is the server's order key; the !! fails if no such order
            // exists.
            val order = state.orders[success.getStringExtra("RECEIPT_ID")]!!
            assertEquals(OrderState.ACTIVE, order.state)
            assertEquals(0, state.items["2002"]!!.stock)

            // The success screen goes on to the first prompt, with the order.
            val successScreen = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, success).setup()
            val screen = successScreen.get()
            // The positive button starts the next prompt, captured below instead of launched.
            screen.binding.btnPositive.performClick()
            val prompt = shadowOf(screen).nextStartedActivity
            assertEquals(EmailExplanationActivity::class.java.name, prompt.component!!.className)
            assertEquals(order.id, prompt.getStringExtra("RECEIPT_ID"))
            // Turning the phone doesn't count the bought bags again.
            val bags = AppSettings2.instance.getImpact().magicBagCount
            // recreate destroys the activity and builds it again from its saved state, as a
            // rotation would.
            successScreen.recreate()
            assertEquals(bags, AppSettings2.instance.getImpact().magicBagCount)

            // A second Reserve starts its own order: its sheet opens on its first step, the paid order is not replayed.
            item.binding.reserveButton.performClick()
            // The finished sheet may still be under the "CHECKOUT" tag, so only a different,
            // resumed fragment counts as the new sheet.
            val again = waitFor("the second order sheet") {
                (item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.takeIf { it !== sheet && it.isResumed }
            }
            // An extra second of main-looper time gives a replayed payment the chance to appear
            // before its absence is asserted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertNull(item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
            // Step 0 is the sheet's first step.
            assertEquals(0, again.currentStep)
        }
    }

    @Test
    fun yesOnThePhoneExplanationIsNotAskedAgain() {
        LoggedInStandIn().use {
            val intent = Intent(RuntimeEnvironment.getApplication(), PhoneExplanationActivity::class.java).putExtra("RECEIPT_ID", "3001")
            val screen = Robolectric.buildActivity(PhoneExplanationActivity::class.java, intent).setup().get()
            screen.findViewById<View>(R.id.btnYes).performClick()
            // isPhoneExplanationSeen reads the flag that the Yes button should have stored.
            assertTrue(isPhoneExplanationSeen())
        }
    }

    @Test
    fun aReservationOverThePurchaseLimitIsRefusedAndTheSheetSettles() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            // Alex already holds two bags, the most one user may have of this item.
            synchronized(state) { state.createOrder(state.userByEmail(StandInServer.SEEDED_USER_EMAIL)!!, "2001", 2) }
            val item = itemScreen("2001")

            val sheet = openOrderSheet(item)
            // Step 1 is the checkout step, where the buy button reserves.
            waitFor("the checkout step") { sheet.currentStep.takeIf { it == 1 } }
            sheet.binding!!.btnBuy.performClick()

            // A frame at a time: an idle would never end if the sheet faded in over and over.
            repeat(500) {
                // Each pass gives the server 10 ms of real time, moves the app clock one 16 ms
                // frame and runs one main-thread task; 500 passes come to 8 s of app time.
                Thread.sleep(10)
                ShadowSystemClock.advanceBy(Duration.ofMillis(16))
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
            // The refusal shows as an "error_view" fragment inside the sheet.
            assertNotNull(sheet.childFragmentManager.findFragmentByTag("error_view"))
            // The checkout step, shown again, ends its fade-in and stays.
            assertEquals(1f, sheet.binding!!.llCheckout.alpha)
        }
    }

    @Test
    fun aSavedCardIsRefusedAndTheOrderStaysUnpaidUntilThePaymentIsClosed() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            // A phone without biometrics: the saved card is paid right after the confirmation.
            val biometrics = RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)
            // With authentication unavailable, no biometric prompt stands between the confirmation
            // and the payment.
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(biometrics).setCanAuthenticate(false)
            // Order ids known before the purchase, so the one new order can be picked out below.
            val before = state.orders.keys.toSet()
            val item = itemScreen("2001")

            val sheet = openOrderSheet(item)
            // With no voucher, the sheet picks the saved card ending in 4242.
            assertEquals("Pay with **** 4242", sheet.binding!!.btnBuy.text.toString())
            sheet.binding!!.btnBuy.performClick()

            waitFor("the saved card's confirmation") {
                // Until the payment fragment exists this returns null, so a dialog shown before it
                // is not taken for the card confirmation.
                item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?
                    ?: return@waitFor null
                ShadowDialog.getLatestDialog() as? AlertDialog
            }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val payment = item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment
            // The refusal shows as an "alert_popup" AlertPopup in the payment fragment's child
            // manager.
            waitFor("the payment error") { payment.childFragmentManager.findFragmentByTag("alert_popup") as AlertPopup? }
            // single throws unless exactly one order was created.
            val order = state.orders.values.single { it.id !in before }
            // A created order without a payment id is one that was reserved but never paid.
            assertEquals(OrderState.CREATED, order.state)
            assertNull(order.paymentId)
            assertNull(shadowOf(item).nextStartedActivity)

            // Closing the payment sheet gives the order up: the bag goes back on sale.
            payment.binding!!.ivClose.performClick()
            // The server updates the same order object, so reading its state again sees the abort.
            waitFor("the order given up") { order.state.takeIf { it == OrderState.USER_ABORTED } }
            // Stock 3 is the count once the reserved bag is back on sale.
            assertEquals(3, state.items["2001"]!!.stock)
        }
    }

    @Test
    fun backOnThePaymentOptionsGivesTheOrderUpAndStepsBack() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            val before = state.orders.keys.toSet()
            val item = itemScreen("2001")

            val sheet = openOrderSheet(item)
            // Choosing another payment method creates the order and opens step 2, the payment
            // options.
            sheet.binding!!.btnPaymentOther.performClick()
            waitFor("the payment options") { sheet.currentStep.takeIf { it == 2 } }
            val order = state.orders.values.single { it.id !in before }
            // Back is sent as a down and an up event to the sheet's dialog, as a hardware key
            // would arrive.
            sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

            waitFor("the order given up") { order.state.takeIf { it == OrderState.USER_ABORTED } }
            waitFor("the checkout step") { sheet.currentStep.takeIf { it == 1 } }
            // The sheet is still added, so back stepped within it instead of closing it.
            assertTrue(sheet.isAdded)
            assertEquals(3, state.items["2001"]!!.stock)
        }
    }

    @Test
    fun aTypedNewCardIsRefusedAndTheOrderStaysUnpaid() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            val before = state.orders.keys.toSet()
            val item = itemScreen("2001")

            val sheet = openOrderSheet(item)
            sheet.binding!!.btnPaymentOther.performClick()
            // The first view whose text is exactly "Card"; the loop below climbs to the nearest
            // clickable ancestor, which takes the tap.
            var option: View = waitFor("the card option") { viewShowing(sheet.binding!!.optionList, "Card") }
            while (!option.isClickable) option = option.parent as View
            option.performClick()
            // The payment fragment counts only once its card number field exists.
            val payment = waitFor("the card form") {
                (item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?)
                    ?.takeIf { it.view?.findViewById<EditText>(R.id.editText_cardNumber) != null }
            }
            fun type(field: Int, text: String) = payment.requireView().findViewById<EditText>(field).setText(text)
            type(R.id.editText_cardNumber, "4111 1111 1111 1112")
            // The expiry is two years ahead in MM/yy form, so the date is valid whenever the test
            // runs.
            type(R.id.editText_expiryDate, YearMonth.now().plusYears(2).format(DateTimeFormatter.ofPattern("MM/yy")))
            type(R.id.editText_securityCode, "737")
            // The number fails its check digit: Pay stays disabled until the card is valid.
            assertFalse(payment.binding!!.btnPay.isEnabled)
            // A number with a valid check digit enables Pay once expiry and security code are
            // filled.
            type(R.id.editText_cardNumber, "4111 1111 1111 1111")
            assertTrue(payment.binding!!.btnPay.isEnabled)
            payment.binding!!.btnPay.performClick()

            // The server refuses the card, which shows as the payment fragment's alert popup.
            waitFor("the payment error") { payment.childFragmentManager.findFragmentByTag("alert_popup") as AlertPopup? }
            val order = state.orders.values.single { it.id !in before }
            assertEquals(OrderState.CREATED, order.state)
            assertNull(order.paymentId)
        }
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals text, or
     * null.
     */
    private fun viewShowing(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewShowing(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aPaidDonationShowsTheDonationSuccessScreen() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            addVoucher(state, "WELCOME2")
            // DONATION_ITEM is an item the server can sell as a donation.
            val intent = Intent(RuntimeEnvironment.getApplication(), DonationActivity::class.java).putExtra("itemId", DONATION_ITEM)
            val donation = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
            // The positive button opens the donation sheet under the "CHECKOUT" tag.
            donation.findViewById<android.view.View>(com.app.tgtg.R.id.btnPositive).performClick()
            val sheet = waitFor("the donation sheet") {
                (donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)
                    ?.takeIf { it.binding?.btnBuy?.isEnabled == true }
            }
            // Choosing two is what makes the order quantity 2 below.
            sheet.binding!!.donationTwo.performClick()
            sheet.binding!!.btnBuy.performClick()

            val next = waitFor("the donation success screen") { shadowOf(donation).nextStartedActivity }
            assertEquals(DonationSuccessActivity::class.java.name, next.component!!.className)
            // The donation screen finishes itself once it starts the success screen.
            assertTrue(donation.isFinishing)
            val order = state.orders.values.single { it.item.id == DONATION_ITEM }
            assertEquals(OrderState.ACTIVE, order.state)
            assertEquals(2, order.quantity)
        }
    }

    @Test
    fun aDonationForAnItemNoLongerListedClosesItsScreen() {
        LoggedInStandIn().use {
            val intent = Intent(RuntimeEnvironment.getApplication(), DonationActivity::class.java).putExtra("itemId", "2999")
            // Only create runs: an item the server no longer lists makes the screen finish during
            // onCreate.
            val donation = Robolectric.buildActivity(DonationActivity::class.java, intent).create().get()
            assertTrue(donation.isFinishing)
        }
    }

    /**
     * The server's threads read this state while the test writes to it, so the write holds its
     * lock.
     */
    private fun addVoucher(state: ServerState, code: String) = synchronized(state) {
        state.addVoucher(state.userByEmail(StandInServer.SEEDED_USER_EMAIL)!!, code)
    }

    /** The item screen as AppHelpers.openItem starts it, once the item has loaded. */
    private fun itemScreen(itemId: String): ItemViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // The item screen is ready only once its view model holds a loaded item.
        waitFor("the item") { activity.viewModel.item.value }
        return activity
    }

    /** Reserve opens the order sheet; past its warnings, it waits until buying is possible. */
    private fun openOrderSheet(item: ItemViewActivity): EmbeddedCheckoutFragment {
        item.binding.reserveButton.performClick()
        val sheet = waitFor("the order sheet") { item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment? }
        sheet.binding!!.btnAllergensPositive.performClick()
        // Both enabled and labelled, so callers can read which payment method the button offers.
        waitFor("buying") { sheet.binding?.btnBuy?.takeIf { it.isEnabled && it.text.isNotEmpty() } }
        return sheet
    }

    /**
     * Polls get first, then sleeps 20 ms and runs 20 ms of main-looper time; it returns the first
     * non-null value, so a value already there costs no looper time, and fails after 10 s of real
     * time.
     */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("timed out waiting for $what")
    }

    private companion object {
        /**
         * The donation item that both the donation test and its order lookup use.
         */
        const val DONATION_ITEM = "2007"
    }
}

/*
 * Covers the Parcels tab and ordering a parcel under Robolectric against the server of
 * LoggedInStandIn. The ordering tests use two helpers in a fixed order. orderSheet waits for
 * ManufacturerItemDetailsActivity's item, opens the EmbeddedCheckoutFragment tagged CHECKOUT and
 * accepts its allergens note. addressDialog then presses that sheet's Continue button and waits
 * for the EmbeddedCheckoutDialog tagged Manufacture to show its address form. waitUntil is given a
 * label and a condition for each asynchronous step.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.address.CheckoutOrderOverviewFragment
import app.checkout.address.EmbeddedCheckoutDialog
import app.itemlist.ManufacturerFragment
import app.settings.AppSettings2
import app.testing.LoggedInStandIn
import app.testing.waitUntil
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import util.ExitDialog

/** The Parcels tab: its list, the about screen after the intro, and ordering a parcel to an address. */
@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theListLoadsAndTheAcceptedIntroOpensTheAboutScreen() {
        LoggedInStandIn().use {
            // A location is set before the tab opens, as in the other home-tab tests.
            AppSettings2.setLocation(55.6761, 12.5683)
            val intent = Intent(app, MainActivity::class.java).putExtra("DESTINATION", ExitDialog.InfoSheetKind.MANUFACTURER)
            val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val tab = home.navigator.currentFragment() as ManufacturerFragment
            // The adapter's items and each entry along the chain are nullable, so the result is
            // compared with true; the wait ends once a parcel named "Jam jars" is listed.
            waitUntil("the parcels") { tab.adapter.items?.any { it?.item?.information?.name == "Jam jars" } == true }

            home.findViewById<View>(R.id.introButton).performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(ManufacturerAboutActivity::class.java.name, started.component!!.className)
            val about = Robolectric.buildActivity(ManufacturerAboutActivity::class.java, started).setup().get()
            // The pager jumps straight to index 2 without animation, and the test then waits for
            // btnGotIt to be shown there.
            about.binding!!.aboutViewPager.setCurrentItem(2, false)
            waitUntil("got it") { about.binding!!.btnGotIt.isShown }
            about.binding!!.btnGotIt.performClick()
            assertTrue(about.isFinishing)
        }
    }

    @Test
    fun backOnTheAboutScreensFirstPageLeavesIt() {
        LoggedInStandIn().use {
            val about = Robolectric.buildActivity(ManufacturerAboutActivity::class.java).setup().get()
            // Back on the first page of the about screen must finish it rather than page
            // backwards.
            about.onBackPressedDispatcher.onBackPressed()
            assertTrue(about.isFinishing)
        }
    }

    @Test
    fun aParcelIsOrderedToTheAddressGivenAndPaidWithAVoucher() {
        LoggedInStandIn().use { standIn ->
            val state = standIn.server.state
            // The voucher is added to the seeded user under the state's lock, and it is what later
            // appears as "Parcel voucher" among the payment methods.
            synchronized(state) { state.addVoucher(state.userByEmail(StandInServer.SEEDED_USER_EMAIL)!!, "PARCEL1") }
            // toSet copies the current order ids, so the order made by this test can be told apart
            // from the seeded ones afterwards.
            val before = state.orders.keys.toSet()
            val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, parcelIntent()).setup().get()
            val sheet = orderSheet(details)
            // The reserved parcel asks for its delivery address: an empty one is refused at the field.
            val dialog = addressDialog(details, sheet)
            val form = dialog.requireView()
            // Continue with empty fields must leave an error on the address layout and stay on the
            // form.
            form.findViewById<View>(R.id.btnContinue).performClick()
            assertNotNull(form.findViewById<TextInputLayout>(R.id.tilAddress).error)
            form.findViewById<EditText>(R.id.etAddressOne).setText("Harbour Street 7")
            form.findViewById<EditText>(R.id.etPostalCode).setText("1050")
            form.findViewById<EditText>(R.id.etCity).setText("Copenhagen")
            form.findViewById<View>(R.id.btnContinue).performClick()

            // The overview counts as reached only when that fragment is resumed inside the
            // dialog's own child fragment manager.
            waitUntil("the overview") { dialog.childFragmentManager.fragments.any { it is CheckoutOrderOverviewFragment && it.isResumed } }
            // takeIf ignores a popup that was shown and has closed again, so only a popup still
            // showing fails this check.
            assertNull(shadowOf(app).latestPopupWindow?.takeIf { it.isShowing })
            dialog.requireView().findViewById<View>(R.id.btnPaymentOther).performClick()

            // lateinit lets the wait condition store the found view for use after the wait.
            lateinit var voucher: View
            waitUntil("the voucher among the methods") {
                sheet.view?.let { textView(it, "Parcel voucher") }?.also { voucher = it } != null
            }
            // The matching text view may not be clickable itself, so the loop climbs to the
            // nearest clickable ancestor; the cast fails if it reaches the root without finding
            // one.
            while (!voucher.isClickable) voucher = voucher.parent as View
            voucher.performClick()

            lateinit var success: Intent
            // Paying with the voucher must start the success screen from the details activity,
            // with the IS_MANUFACTURE extra set.
            waitUntil("the success screen") { shadowOf(details).nextStartedActivity?.also { success = it } != null }
            assertEquals(PurchaseSuccessActivity::class.java.name, success.component!!.className)
            assertTrue(success.getBooleanExtra("IS_MANUFACTURE", false))
            // single fails unless exactly one order has appeared since before was taken.
            val order = state.orders.values.single { it.id !in before }
            assertEquals(OrderState.ACTIVE, order.state)
            assertEquals("Harbour Street 7", order.address?.address1)
        }
    }

    /**
     * recreate destroys and rebuilds the activity as a configuration change does. The dialog
     * tagged Manufacture must then be gone, while the CHECKOUT sheet is found again in the new
     * fragment manager and can open the address dialog once more.
     */
    @Test
    fun theAddressDialogOpenWhileTheScreenTurnsClosesAndTheNextStepOpensItAgain() {
        LoggedInStandIn().use {
            val controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, parcelIntent()).setup()
            addressDialog(controller.get(), orderSheet(controller.get()))

            controller.recreate()
            val details = controller.get()
            waitUntil("the dialog closed") { details.supportFragmentManager.findFragmentByTag("Manufacture") == null }
            addressDialog(details, details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment)
        }
    }

    private fun parcelIntent() = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "2005")

    /** Opens the order sheet from the parcel's screen and accepts its allergens note. */
    private fun orderSheet(details: ManufacturerItemDetailsActivity): EmbeddedCheckoutFragment {
        // The order button is pressed only once the view model holds the item.
        waitUntil("the parcel") { details.viewModel.item.value != null }
        details.binding.actionButton.performClick()
        lateinit var sheet: EmbeddedCheckoutFragment
        // The sheet is attached through a fragment transaction, so it is looked up by its tag
        // until it appears.
        waitUntil("the order sheet") {
            (details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.also { sheet = it } != null
        }
        sheet.binding!!.btnAllergensPositive.performClick()
        return sheet
    }

    /** Continue on the order sheet: the dialog that asks for the delivery address. */
    private fun addressDialog(details: ManufacturerItemDetailsActivity, sheet: EmbeddedCheckoutFragment): EmbeddedCheckoutDialog {
        // The buy button is pressed only while it is enabled and reads "Continue", the label this
        // step expects.
        waitUntil("continue") { sheet.binding!!.btnBuy.let { it.isEnabled && it.text.toString() == "Continue" } }
        sheet.binding!!.btnBuy.performClick()
        lateinit var dialog: EmbeddedCheckoutDialog
        // The wait needs the first address field in the dialog's view as well as the fragment
        // itself, so the returned dialog already has its form laid out.
        waitUntil("the address") {
            (details.supportFragmentManager.findFragmentByTag("Manufacture") as EmbeddedCheckoutDialog?)
                ?.takeIf { it.view?.findViewById<View>(R.id.etAddressOne) != null }?.also { dialog = it } != null
        }
        return dialog
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, or null if no view under the root has it.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}

/*
 * Exercises the account screens reached from the More tab against the server, each test inside
 * LoggedInStandIn().use, so the server's state and the signed-in UserSession exist only for that
 * block. Screens are built with open, which sets the component on the given intent and runs the
 * full setup lifecycle. Tests act by clicking views and setting text. Because the app's calls
 * answer on other threads, awaitMain alternates idling the main looper with short sleeps until a
 * condition holds. Assertions then read both the server's state, under its lock, and the local
 * UserSession.
 */
package com.app.tgtg.activities.tabmorestuff

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.db.dao.UserSession
import app.profile.data.ProfileField
import app.testing.LoggedInStandIn
import app.testing.networkOn
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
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
import org.robolectric.fakes.RoboMenuItem
import navigation.ReceiptNavigator
import privacy.DeleteAccountAction
import stubs.server.StandInServer

/** The account's screens behind the More tab, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    /** Runs the main looper until [done] or 10 seconds have passed (the calls run on OkHttp's threads). */
    private fun awaitMain(done: () -> Boolean) {
        // The deadline is wall-clock time, since the calls it waits for run on real threads.
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked first, so a condition that already holds costs no sleep.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the network threads time to post their results to the main looper.
            Thread.sleep(20)
        }
        // Runs callbacks posted after the condition became true. When the deadline passes it
        // returns without failing, and the assertions that follow report the failure.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Locks the server's state because the server's threads change it while the test reads.
     * Returns null once the user is gone, which the account deletion test relies on.
     */
    private fun LoggedInStandIn.user() = synchronized(server.state) { server.state.userByEmail(StandInServer.SEEDED_USER_EMAIL) }

    /** The hidden stores screen, once it lists the one store unlocked for it. */
    private fun LoggedInStandIn.openHiddenStores(): SolbeNiaActivity {
        // The unlock goes straight through the API and execute() waits for it, so the screen's
        // first load already finds the store.
        api.unlockHiddenStore(UnlockHiddenStoreRequest("CANTEEN-104")).execute()
        val activity = open(SolbeNiaActivity::class.java)
        awaitMain { activity.adapter.itemCount == 1 }
        return activity
    }

    /**
     * setClass overwrites any component on the intent, so callers pass only extras; the default
     * empty intent serves screens that need none.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    @Test
    fun nameEditRefusesAnEmptyNameThenSavesAValidOne() {
        LoggedInStandIn().use { standIn ->
            val activity = open(EditDataActivity::class.java, Intent().putExtra("DATA", ProfileField.NAME))
            val field = activity.findViewById<EditText>(R.id.firstNameField)
            val save = activity.findViewById<View>(R.id.ibAction)

            field.setText("")
            // The save button stays visible for an empty name, so the refusal checked next comes
            // from the save path and not from a hidden button.
            assertEquals(View.VISIBLE, save.visibility)
            save.performClick()
            // The overlay going away marks the end of the save attempt; only then can the
            // unchanged name be checked.
            awaitMain { activity.binding.overlay.visibility == View.GONE }
            assertEquals("Alex Example", standIn.user()!!.name)
            // A refused save leaves the screen open; a successful one finishes it, which the next
            // wait relies on.
            assertFalse(activity.isFinishing)

            field.setText("Alex Tester")
            save.performClick()
            awaitMain { activity.isFinishing }
            assertEquals("Alex Tester", standIn.user()!!.name)
            // The new name is checked in both places: on the server and in the local UserSession.
            assertEquals("Alex Tester", UserSession.instance.getUserData().name)
        }
    }

    @Test
    fun phoneEditSavesTheNumberOnTheServer() {
        LoggedInStandIn().use { standIn ->
            val activity = open(EditDataActivity::class.java, Intent().putExtra("DATA", ProfileField.PHONE))
            activity.findViewById<EditText>(R.id.phoneCountryCodeField).setText("46")
            activity.findViewById<EditText>(R.id.phoneNumberField).setText("701234567")
            activity.findViewById<View>(R.id.ibAction).performClick()
            awaitMain { activity.isFinishing }

            // Comparing pairs checks the country code and the number in one assertion.
            assertEquals("46" to "701234567", standIn.user()!!.let { it.phoneCountryCode to it.phoneNumber })
            assertEquals("701234567", UserSession.instance.getUserData().phoneNumber)
        }
    }

    @Test
    fun preferencesShowWhatTheServerHoldsAndASaveStoresTheChoice() {
        LoggedInStandIn().use { standIn ->
            synchronized(standIn.server.state) {
                // Set under the server's lock before the screen opens, so its first load reads
                // these preferences.
                standIn.user()!!.itemPreferences = UserItemPreferences(true, arrayListOf("BAKED_GOODS"), arrayListOf("VEGAN"), arrayListOf("MORNING"))
            }
            val activity = open(RecommendationActivity::class.java)
            // The switch turns on only once the server's preferences have reached the screen.
            awaitMain { activity.binding.recommendationSwitch.isChecked }
            assertTrue(activity.binding.recommendationSwitch.isChecked)
            // A visible icon marks a chosen category: bread was seeded, groceries was not.
            assertEquals(View.VISIBLE, activity.bread.binding.iconView.visibility)
            assertEquals(View.INVISIBLE, activity.groceries.binding.iconView.visibility)

            // Adds groceries to the choice before saving.
            activity.groceries.performClick()
            activity.binding.btnPositive.performClick()
            awaitMain { activity.isFinishing }
            // The saved list keeps the seeded category first and adds the new one after it.
            assertEquals(listOf("BAKED_GOODS", "GROCERIES"), standIn.user()!!.itemPreferences.itemCategories)
            // The local session holds the saved diet choice as well, unchanged by the click.
            assertEquals(listOf("VEGAN"), UserSession.instance.getItemPreferences().dietCategories)
        }
    }

    @Test
    fun theDebugMenuPhonePromptOpensThePhoneExplanationOnThatStep() {
        LoggedInStandIn().use {
            val activity = open(MainActivity::class.java)
            shadowOf(Looper.getMainLooper()).idle()
            // Drains every activity the main screen started on launch, so the next started intent
            // can only come from the menu action.
            while (shadowOf(activity).nextStartedActivity != null) Unit

            // The menu item goes straight to the presenter as a RoboMenuItem carrying only the id,
            // with no menu inflated.
            activity.presenter.onMenuItemSelected(RoboMenuItem(R.id.goToPhonePromptView))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PhoneExplanationActivity::class.java.name, started.component?.className)
            // The phone prompt is the one destination in the list.
            assertEquals(arrayListOf(ReceiptNavigator.PHONE_PROMPT), started.getStringArrayListExtra("DESTINATIONS"))
        }
    }

    @Test
    fun deletingTheAccountSignsOut() {
        LoggedInStandIn().use { standIn ->
            val activity = open(PrivacyActionActivity::class.java, Intent().putExtra("ACTION", "DELETE_ACCOUNT"))
            // The delete action runs directly on the screen rather than through its buttons.
            DeleteAccountAction(activity).invoke()
            awaitMain { activity.isFinishing }
            // The token is cleared after the screen finishes, so this needs a wait of its own.
            awaitMain { UserSession.instance.accessToken == null }

            // The server no longer knows the seeded user, so the lookup returns null.
            assertNull(standIn.user())
            assertNull(UserSession.instance.accessToken)
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, started.component?.className)
        }
    }

    @Test
    fun paymentMethodsListSavedCardsAndTheTrashIconRemovesOne() {
        LoggedInStandIn().use { standIn ->
            networkOn()
            val activity = open(PaymentDetailActivity::class.java)
            // The seeded account holds one active and one expired payment method, as the asserts
            // below check.
            awaitMain { activity.activeVouchersAdapter!!.itemCount == 1 }
            assertEquals(1, activity.activeVouchersAdapter!!.itemCount)
            assertEquals(1, activity.expiredMethodsAdapter!!.itemCount)
            assertEquals(View.VISIBLE, activity.binding.scrollView.visibility)

            val row = activity.binding.rvPaymentMethods.getChildAt(0)
            row.findViewById<View>(R.id.trashCan).performClick()
            awaitMain { activity.activeVouchersAdapter!!.itemCount == 0 }
            // Only the second card is left on the server, so the trash icon of the first row
            // removed the first card.
            assertEquals(listOf("card-1001-b"), standIn.user()!!.paymentMethods.map { it.id })
            assertEquals(0, activity.activeVouchersAdapter!!.itemCount)
        }
    }

    @Test
    fun anUnlockedHiddenStoreIsListedAndTheEditButtonSwitchesToDeleteMode() {
        LoggedInStandIn().use { standIn ->
            val activity = standIn.openHiddenStores()
            assertEquals(1, activity.adapter.itemCount)

            val edit = activity.binding.toolbar.ivToolbarEdit
            assertEquals(View.VISIBLE, edit.visibility)
            edit.performClick()
            // Runs the click's posted work before the adapter's mode is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.adapter.mode)
        }
    }

    @Test
    fun savedTrackingConsentReachesTheServerThoughTheScreenCloses() {
        LoggedInStandIn().use { standIn ->
            val controller = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup()
            // The access token's lifetime has passed: the save first waits for a new one.
            UserSession.instance.run { saveTokens(accessToken, refreshToken, 1) }
            // Sleeps just over a second in real time, so the lifetime set above has passed before
            // the save.
            Thread.sleep(1_100)
            controller.get().findViewById<Switch>(R.id.marketingSwitch).isChecked = true
            controller.get().findViewById<View>(R.id.saveButton).performClick()
            // The screen is torn down right after the click, so the save must complete without it.
            controller.pause().stop().destroy()
            awaitMain { standIn.user()!!.allowMarketingDataCollection == true }
            assertEquals(true, standIn.user()!!.allowMarketingDataCollection)
        }
    }

    @Test
    fun aRemovalThatFailsEndsTheLoading() {
        LoggedInStandIn().use { standIn ->
            val activity = standIn.openHiddenStores()
            activity.binding.toolbar.ivToolbarEdit.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying out the list makes it create its rows; without this
            // getChildAt(0) would have no row to return.
            activity.binding.itemList.measure(1080, 1920)
            activity.binding.itemList.layout(0, 0, 1080, 1920)

            // The connection is gone: the removal fails.
            standIn.server.stop()
            activity.binding.itemList.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick()
            // The wait passes only if the loading view is hidden after the failed call too.
            awaitMain { activity.binding.loadingView.visibility == View.GONE }
            assertEquals(View.GONE, activity.binding.loadingView.visibility)
        }
    }

    @Test
    fun storeSignupRefusesAnEmptyStoreNameThenSendsTheForm() {
        LoggedInStandIn().use { standIn ->
            val activity = open(StoreSignupActivity::class.java, Intent().putExtra("SKIP_INTRO", true))
            val storeName = activity.findViewById<EditText>(R.id.storeNameField)
            assertNotNull(activity.findViewById<TextView>(R.id.countryText))
            // A function rather than a list, so each call reads the server's tickets again under
            // its lock.
            val tickets = { synchronized(standIn.server.state) { standIn.server.state.tickets.filter { it.kind == "SELF_ONBOARD" } } }

            activity.findViewById<View>(R.id.sendButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // An empty store name puts an error on the field and sends nothing.
            assertNotNull(storeName.error)
            assertTrue(tickets().isEmpty())

            storeName.setText("Corner Deli")
            activity.findViewById<View>(R.id.sendButton).performClick()
            awaitMain { activity.isFinishing }
            assertEquals(1, tickets().size)
            // Exactly one ticket is sent, and its text begins with the store name.
            assertTrue(tickets()[0].text!!.startsWith("Corner Deli"))
        }
    }

    @Test
    fun co2eScreenShowsTheFiguresOfTheCollectedOrders() {
        LoggedInStandIn().use {
            val activity = open(DranoNiaActivity::class.java)
            // The content card shows only after the figures load; the error view must stay hidden.
            awaitMain { activity.binding.cvDranoNiaContent.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, activity.binding.cvDranoNiaContent.visibility)
            assertEquals(View.GONE, activity.binding.errorView.visibility)
            // The total comes from the seeded collected orders.
            assertEquals("5 kg", activity.binding.bottomNav.dranoNiaTotalValue.text.toString())
        }
    }
}

package mainui

import android.content.Intent
import app.favoriteitems.FavoritesFragment
import app.navigation.AppHelpers
import app.fragments.BrowseFragment
import app.itemlist.ManufacturerFragment
import app.ui.discover.ContentFragment
import app.ui.discover.DiscoverFragment
import app.ui.discover.ScreenFactory
import app.db.dao.StartupState
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import main.MainPresenter
import morestuff.MoreStuffFragment
import search.SearchFilter
import util.ExitDialog
import navigation.ReceiptNavigator
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import app.db.dao.UserSession
import app.profile.data.ProfileField
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * The home screen's router: puts the tab fragments into MainView2's fragment container and opens
 * the screens the presenter asks for. Only [showMessages] has no screen to open and does nothing.
 */
class Navigator(private val activity: MainActivity) {

    private var presenter: MainPresenter? = null
    private var current: ContentFragment? = null
    private var lastWebScreen: ScreenFactory? = null

    fun setPresenter(presenter: MainPresenter) {
        this.presenter = presenter
    }

    /** Shows [fragment] in the fragment container in place of the tab shown before. */
    fun attach(fragment: ContentFragment) {
        current = fragment
        if (fragment is ScreenFactory) lastWebScreen = fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
        presenter?.onFragmentAttached(fragment)
    }

    /** The tab fragment shown, or null before the first. */
    fun currentFragment(): ContentFragment? = current

    /** The tab shown, as MainActivity saves and reopens it. */
    val currentDestination: ExitDialog.InfoSheetKind
        get() = when (current) {
            is ScreenFactory -> ExitDialog.InfoSheetKind.MY_STORE
            is DiscoverFragment -> ExitDialog.InfoSheetKind.DISCOVER
            is BrowseFragment -> ExitDialog.InfoSheetKind.BROWSE
            is FavoritesFragment -> ExitDialog.InfoSheetKind.FAVOURITES
            is MoreStuffFragment -> ExitDialog.InfoSheetKind.MORE
            is ManufacturerFragment -> ExitDialog.InfoSheetKind.MANUFACTURER
            else -> ExitDialog.InfoSheetKind.DEFAULT
        }

    /** The My Store web screen shown last, so that it keeps its page; null if none was shown. */
    fun lastScreen(): ContentFragment? = lastWebScreen

    /** The search is on the Browse tab. */
    fun openSearch() {
        activity.setSelectedMenuItem(ExitDialog.InfoSheetKind.BROWSE)
    }

    /** Puts [filter] in force and reloads Browse if it is shown. */
    fun applyFilter(filter: SearchFilter) {
        StartupState.setFilter(filter)
        (current as? BrowseFragment)?.refreshItems()
    }

    /** The newsletter (e-mail opt-in) prompt after the order checks: the opt-in screen, asking again. */
    fun navigateUp() {
        activity.startActivity(Intent(activity, OptInActivity::class.java).putExtra("reOptIn", true)
            .putExtra("alreadyOptedIn", UserSession.instance.getUserSettings().newsletterOptIn))
    }

    /** The verify-your-account prompt after the order checks: the e-mail address with its verification. */
    fun navigateBack() {
        activity.startActivity(Intent(activity, EditDataActivity::class.java).putExtra("DATA", ProfileField.EMAIL))
    }

    /** The order screen: ManufacturerOrderActivity for a parcel, else OrderActivity (extra ORDERID). */
    fun openOrder(order: Order) {
        AppHelpers.INSTANCE.openOrder(activity, order, null)
    }

    /** The ready orders: they head the order list (OrderListActivity). */
    fun openOrders() = openOrderHistory()

    /** OrderListActivity (the order history). */
    fun openOrderHistory() {
        activity.startActivity(Intent(activity, OrderListActivity::class.java))
    }

    /** The voucher's details (VoucherDetailActivity), with its toolbar and use-voucher button. */
    fun openVoucher(voucher: VoucherDetails) {
        AppHelpers.openVoucherDetail(activity, voucher, true, true)
    }

    /** The location picker; MainActivity reloads the tab shown on its result (request 1212). */
    fun openLocationPicker() {
        val intent = Intent(activity, LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", false)
        activity.startActivityForResult(intent, 1212)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    /** Debug menu: the app has no message screen to start (the only inbox is Braze's content-cards UI, a library's). */
    fun showMessages() {}

    /** Debug menu: EmailExplanationActivity on its own. */
    fun showEmailExplanation() {
        activity.startActivity(Intent(activity, EmailExplanationActivity::class.java))
    }

    /** Debug menu: the e-mail prompt as the post-purchase steps show it (ReceiptNavigator's EMAIL_PROMPT). */
    fun showEmailPrompt() = showPrompt(ReceiptNavigator.EMAIL_PROMPT, EmailExplanationActivity::class.java)

    /** Debug menu: PhoneExplanationActivity on its own. */
    fun showPhoneExplanation() {
        activity.startActivity(Intent(activity, PhoneExplanationActivity::class.java))
    }

    /** Debug menu: the phone prompt as the post-purchase steps show it (ReceiptNavigator's PHONE_PROMPT). */
    fun showPhonePrompt() = showPrompt(ReceiptNavigator.PHONE_PROMPT, PhoneExplanationActivity::class.java)

    private fun showPrompt(destination: String, screen: Class<*>) {
        activity.startActivity(Intent(activity, screen).putStringArrayListExtra("DESTINATIONS", arrayListOf(destination)))
    }

    /** Debug menu: the success screen after a purchase. */
    fun showSuccess() {
        activity.startActivity(Intent(activity, PurchaseSuccessActivity::class.java))
    }
}

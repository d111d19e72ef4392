package mainui

import app.favoriteitems.FavoritesFragment
import app.fragments.BrowseFragment
import app.itemlist.ManufacturerFragment
import app.ui.discover.ContentFragment
import app.ui.discover.DiscoverFragment
import app.ui.discover.ScreenFactory
import app.db.dao.StartupState
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import main.MainPresenter
import morestuff.MoreStuffFragment
import search.SearchFilter
import util.ExitDialog

/**
 * The home screen's router: puts the tab fragments into MainView2's fragment container and opens
 * the screens the presenter asks for. The screens that are not in the app yet have their method
 * here already; each says which screen it waits for and does nothing until that screen is in.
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

    /** The newsletter (e-mail opt-in) prompt after the order checks; waits for that prompt screen. */
    fun navigateUp() {}

    /** The verify-your-account prompt after the order checks; waits for that prompt screen. */
    fun navigateBack() {}

    /** Waits for the order screens (OrderActivity, ManufacturerOrderActivity: extra ORDERID). */
    fun openOrder(order: Order) {}

    /** Waits for the order screens: the ready orders. */
    fun openOrders() {}

    /** Waits for OrderListActivity (the order history). */
    fun openOrderHistory() {}

    /** The voucher's details (VoucherDetailActivity), with its toolbar and use-voucher button. */
    fun openVoucher(voucher: VoucherDetails) {
        AppHelpers.openVoucherDetail(activity, voucher, true, true)
    }

    /** Waits for LocationPickerActivity. */
    fun openLocationPicker() {}

    /** Debug menu; waits for the message screen. */
    fun showMessages() {}

    /** Debug menu; waits for EmailExplanationActivity. */
    fun showEmailExplanation() {}

    /** Debug menu; waits for the e-mail prompt. */
    fun showEmailPrompt() {}

    /** Debug menu; waits for PhoneExplanationActivity. */
    fun showPhoneExplanation() {}

    /** Debug menu; waits for the phone prompt. */
    fun showPhonePrompt() {}

    /** Debug menu; waits for PurchaseSuccessActivity. */
    fun showSuccess() {}
}

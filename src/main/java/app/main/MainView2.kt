package app.main

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.checkout.address.ToastBuilder
import app.db.dao.StartupState
import app.db.dao.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.model.remote.Order
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.UpdateAvailability
import main.MainContract
import main.MainPresenter
import util.DateParser
import util.ExitDialog

/**
 * The home screen's view (main.MainPresenter's MainView): inflates activity_main (the tab
 * fragments above the bottom navigation, with banners, the order overlay and tooltips over them)
 * and shows what the presenter hands it.
 */
class MainView2(private val activity: MainActivity) : FrameLayout(activity), InstallStateUpdatedListener {

    lateinit var presenter: MainPresenter
        private set

    /** The Play in-app update service; MainActivity asks it for an update after the splash. */
    val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /** Whether the parcels (manufacturer) tab is on for this user. */
    val manufacturerEnabled: Boolean
        get() = UserSession.instance.settings().showManufacturerItems

    private val viewCache = SparseArray<View>()
    private val tabListeners = ArrayList<(Int) -> Unit>()
    private var drawerListener: MainContract? = null

    private val bottomNavigation: BottomNavigationView
        get() = findCachedView(R.id.bottomNavigationBar)
    private val alertBanner: AlertBanner
        get() = findCachedView(R.id.alertBanner)
    private val popupBackground: View
        get() = findCachedView(R.id.clPopupBackground)
    private val tooltipContainer: View
        get() = findCachedView(R.id.mnuTooltipContainer)

    init {
        LayoutInflater.from(activity).inflate(R.layout.activity_main, this, true)
    }

    /** The view with [id] in this layout, looked up once. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        val cached = viewCache.get(id)
        if (cached != null) return cached as T
        val found = findViewById<View>(id)
        viewCache.put(id, found)
        return found as T
    }

    fun setPresenter(presenter: MainPresenter) {
        this.presenter = presenter
    }

    /** Start state: no banner, overlay or tooltip; the navigation set up by the presenter. */
    fun resetViews() {
        alertBanner.visibility = View.GONE
        popupBackground.visibility = View.GONE
        tooltipContainer.visibility = View.GONE
        findCachedView<View>(R.id.moreMenuRecommendationTooltip).visibility = View.GONE
        findCachedView<View>(R.id.manufacturerPostPurchaseLayout).visibility = View.GONE
        presenter.setupNavigation()
    }

    fun showContent() {
        findCachedView<View>(R.id.fragmentContainer).visibility = View.VISIBLE
    }

    /** Whether this view is in the window yet (it is not while MainActivity starts). */
    fun isAttached(): Boolean = isAttachedToWindow

    /** The post-start order and voucher checks are done. */
    fun onChecksFinished() {
        showProgress(false)
    }

    /** Warns about an expired payment method; only where the landing (not the store) shows. */
    fun showPaymentWarning(expired: Boolean, landing: Boolean) {
        if (expired && landing) {
            showBanner(context.getString(R.string.main_payment_method_expired), null, null) {
                hideBanner()
            }
        }
    }

    /** True when no overlay, popup, banner or tooltip is in the way. */
    fun canShowOverlay(): Boolean =
        popupBackground.visibility != View.VISIBLE &&
            findCachedView<View>(R.id.manufacturerPostPurchaseLayout).visibility != View.VISIBLE &&
            !(alertBanner.visibility == View.VISIBLE && alertBanner.isBannerVisible()) &&
            tooltipContainer.visibility != View.VISIBLE

    // Navigation.

    /** Builds the bottom navigation's items: the parcels tab only when it is on for the user. */
    fun initNavigation() {
        val menu = bottomNavigation.menu
        if (menu.findItem(R.id.item_discover) == null) {
            // My Store may be in already (setBottomNavigation runs first); it goes back in after the tabs.
            val storeMode = menu.findItem(R.id.item_my_store) != null
            menu.removeItem(R.id.item_my_store)
            bottomNavigation.inflateMenu(R.menu.bottom_navigation)
            if (storeMode) setBottomNavigation(0)
        }
        menu.findItem(R.id.item_manufacturer)?.isVisible = manufacturerEnabled
    }

    /**
     * 0 shows the My Store item (store mode), 1 leaves it out. The navigation holds at most five
     * items, so My Store takes the place of the parcels tab when both would show.
     */
    fun setBottomNavigation(mode: Int) {
        val menu = bottomNavigation.menu
        if (mode == 0) {
            if (menu.findItem(R.id.item_my_store) == null) {
                if (menu.size() >= bottomNavigation.maxItemCount) menu.removeItem(R.id.item_manufacturer)
                menu.add(Menu.NONE, R.id.item_my_store, 0, R.string.bottom_nav_my_store)
            }
        } else {
            menu.removeItem(R.id.item_my_store)
        }
    }

    fun setOnNavBarItemSelectedListener(listener: MainContract) {
        bottomNavigation.setOnItemSelectedListener { item ->
            listener.onMenuItemSelected(item)
            true
        }
    }

    /** The presenter hears every reselection; the tab listeners get the item's position. */
    fun setOnNavBarItemReselectedListener(listener: MainContract) {
        bottomNavigation.setOnItemReselectedListener { item ->
            listener.onMenuItemReselected(item)
            val position = positionOf(item)
            for (tabListener in tabListeners.toList()) tabListener(position)
        }
    }

    /** The debug drawer is not part of this layout, so its listener is only kept. */
    fun setDrawerItemSelectedListener(listener: MainContract) {
        drawerListener = listener
    }

    /** The debug drawer is not part of this layout; there is nothing to show or hide. */
    fun setDebugMenuVisibility(visible: Boolean) {}

    /** Marks the tab [menuItemId] selected without selecting it again. */
    fun selectTab(menuItemId: Int) {
        val item = bottomNavigation.menu.findItem(menuItemId) ?: return
        item.isChecked = true
        activity.title = item.title
    }

    /** [listener] hears the position of each reselected tab; returned for registerTabListener. */
    fun addTabListener(listener: (Int) -> Unit): (Int) -> Unit = listener

    fun registerTabListener(listener: (Int) -> Unit) {
        tabListeners.add(listener)
    }

    /** The height of the bottom navigation in pixels. */
    fun getBottomNavViewHeight(): Int = bottomNavigation.height

    private fun positionOf(item: MenuItem): Int {
        val menu = bottomNavigation.menu
        var position = 0
        for (i in 0 until menu.size()) {
            val candidate = menu.getItem(i)
            if (candidate.itemId == item.itemId) return position
            if (candidate.isVisible) position++
        }
        return -1
    }

    /** Drops any screens stacked over the tab fragments. */
    fun clearBackStack() {
        (context as FragmentActivity).supportFragmentManager
            .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Shows the start tab (My Store in store mode, else Discover) whatever [state] is. */
    fun showStartupState(state: StartupState.Status) {
        activity.openDestination(ExitDialog.InfoSheetKind.DEFAULT)
    }

    /** No bottom-navigation item carries a badge, so there is none to refresh. */
    fun refreshBadges() {}

    /** This layout has no toolbar of its own (each tab brings its own), so there is none to update. */
    fun updateToolbar() {}

    fun updateTitle() {
        activity.title = bottomNavigation.menu.findItem(bottomNavigation.selectedItemId)?.title
    }

    /** Shows the current tab anew. */
    fun refreshContent() {
        activity.openDestination(activity.navigator.currentDestination)
    }

    fun showProgress(visible: Boolean) {
        findCachedView<View>(R.id.mainProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Messages, dialogs and tooltips.

    fun showMessage(message: String) {
        val toast = ToastBuilder(activity)
        toast.message = message
        toast.activity = activity
        toast.prepare()
        toast.show()
    }

    fun showDialog(title: Int, description: Int, button: Int, onPositive: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(button) { _, _ -> onPositive() }
            .show()
    }

    private fun showTooltip(message: Int) {
        findCachedView<TextView>(R.id.tvTooltipMessage).setText(message)
        tooltipContainer.visibility = View.VISIBLE
        tooltipContainer.setOnClickListener { tooltipContainer.visibility = View.GONE }
    }

    fun showTabHint() = showTooltip(R.string.main_tab_hint)

    fun showFavouriteHint() = showTooltip(R.string.main_favourite_hint)

    fun showAutoFavTooltip() = showTooltip(R.string.main_auto_fav_tooltip)

    /** Offers a flexible update when Play has one for this app. */
    fun onAppUpdateInfo(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity as Activity, requestCode)
        }
    }

    /** Progress of the flexible update started above; a finished download is offered for install. */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) onUpdateDownloaded()
    }

    /** The update is downloaded: the user may restart the app into it. */
    fun onUpdateDownloaded() {
        Snackbar.make(this, R.string.main_update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.main_update_restart) { updateManager.completeUpdate() }
            .show()
    }

    // Orders and vouchers (app.main.checkReceipts / checkVouchers).

    /** The order overlay: dims the screen; a tap runs [onClick]. */
    fun showOrderOverlay(hasReadyOrder: Boolean, onClick: () -> Unit) {
        findCachedView<TextView>(R.id.tvPopupMessage).setText(
            if (hasReadyOrder) R.string.main_order_overlay_ready else R.string.main_order_overlay_none
        )
        popupBackground.setOnClickListener { onClick() }
        popupBackground.visibility = View.VISIBLE
    }

    fun hideOrderOverlay() {
        popupBackground.setOnClickListener(null)
        popupBackground.visibility = View.GONE
    }

    fun showPickedUpOrders(orders: List<Order>, onOpen: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.main_orders_picked_up_title)
            .setMessage(resources.getString(R.string.main_orders_picked_up_description, orders.size))
            .setPositiveButton(R.string.main_orders_picked_up_open) { _, _ -> onOpen() }
            .setNegativeButton(R.string.main_orders_picked_up_dismiss) { _, _ -> onDismiss() }
            .setOnCancelListener { onDismiss() }
            .show()
    }

    /**
     * The banner for one ready order, with its pickup window; [animate] slides it in. On the first
     * check after start ([proceed]) it shows at once, and a tap opens the order.
     */
    fun showReadyOrder(
        start: String,
        end: String,
        animate: Boolean,
        proceed: Boolean,
        imageUrl: String?,
        onClick: () -> Unit,
    ) {
        val window = context.getString(R.string.main_order_ready, DateParser.formatTime(context, start), DateParser.formatTime(context, end))
        showBanner(window, imageUrl, null, animate, onClick)
    }

    /** The banner for several ready orders, with the first one's pickup end. */
    fun showMultipleReadyOrders(
        end: String,
        animate: Boolean,
        proceed: Boolean,
        firstImageUrl: String?,
        secondImageUrl: String?,
        onClick: () -> Unit,
    ) {
        val until = context.getString(R.string.main_orders_ready, DateParser.formatTime(context, end))
        showBanner(until, firstImageUrl, secondImageUrl, animate, onClick)
    }

    fun showVoucherBanner(title: String, description: String, onClick: () -> Unit) {
        val message = if (description.isEmpty()) title else "$title\n$description"
        showBanner(message, null, null, false, onClick)
    }

    fun hideBanner() {
        alertBanner.setOnClickListener(null)
        alertBanner.visibility = View.GONE
    }

    /** Folds the banner's message away, leaving only its logos. */
    fun collapseBanner() {
        alertBanner.binding.tvMessage.visibility = View.GONE
    }

    private fun showBanner(
        message: String,
        firstLogo: String?,
        secondLogo: String?,
        animate: Boolean = false,
        onClick: () -> Unit,
    ) {
        val banner = alertBanner
        banner.binding.ivStoreLogo1.visibility = if (firstLogo != null) View.VISIBLE else View.GONE
        banner.binding.ivStoreLogo2.visibility = if (secondLogo != null) View.VISIBLE else View.GONE
        if (firstLogo != null) banner.setLogo(true, firstLogo)
        if (secondLogo != null) banner.setLogo(false, secondLogo)
        banner.showMessage(message)
        banner.setOnClickListener { onClick() }
        banner.visibility = View.VISIBLE
        if (animate) {
            banner.post {
                banner.translationY = -banner.height.toFloat()
                banner.animate().translationY(0f).setDuration(BANNER_ANIMATION_MS).start()
            }
        }
    }

    companion object {
        /** The request code of the in-app update flow. */
        const val requestCode = 4711

        /** The popup state the home screen starts in: no popup shown. */
        const val POPUP_STATE = 0

        private const val BANNER_ANIMATION_MS = 400L
    }
}

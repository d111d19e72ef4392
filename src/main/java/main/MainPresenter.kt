/*
 * Drives the main screen by turning navigation-bar and drawer selections into attached fragments
 * or routed screens, and by passing lifecycle events on to the view, router and repository.
 * Construction registers the presenter with both router and view; after that, the callbacks it
 * implements do the work. Network and storage calls run in coroutines on the supplied scope, and
 * results come back only through view calls. Public flags shared between callbacks, chiefly
 * isFetching and isRefreshPending, decide whether user info is requested and whether the
 * favourites overlay check is put off.
 */
package main

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import app.fragments.BrowseFragment
import com.app.tgtg.R
import app.config.AppConfig
import app.ui.discover.ContentFragment
import app.ui.discover.DiscoverFragment
import app.ui.discover.ScreenFactory
import app.favoriteitems.FavoritesFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.itemlist.ManufacturerFragment
import morestuff.MoreStuffFragment
import app.api.ApiClient
import app.settings.AppSettings2 as AppSettings
import settings.AutoFavStatus
import search.SearchFilter
import app.db.dao.StartupState
import app.db.dao.UserSession
import util.ArrayUtils
import app.main.MainView2 as MainView
import mainui.MainModel as MainRepository
import mainui.Navigator as MainRouter
import app.main.checkReceipts
import app.main.getUpdatedUserSettings

/**
 * Presenter for the main screen.
 */
class MainPresenter(
    val view: MainView,
    val repository: MainRepository,
    val scope: CoroutineScope,
    val router: MainRouter
) : MainContract {

    // Application Settings
    val settings = AppSettings

    // Presenter state
    var isPendingPrompt = false
    /**
     * Overlay and prompt flags are set together by resetState and setPendingMessage as opposite
     * pairs, and clearOverlayFlag clears only the overlay flag.
     */
    var isOverlayPending = false
    var pendingMessage: String? = null
    var hasPendingAction = false
    /**
     * Guards fetchUserInfoIfNeeded so a second request is not started while this stays true; it
     * also makes onFavouritesVisible defer its check.
     */
    var isFetching = false
    var isRefreshPending = false
    var token: String? = null
    var isFirstLaunch = true

    init {
        // Both collaborators get the presenter reference at construction, so callbacks can arrive
        // as soon as the constructor returns.
        router.setPresenter(this)
        view.setPresenter(this)
    }

    override fun onViewReady() {
        view.resetViews()
        fetchUserInfoIfNeeded()

        // The startup state is fetched without waiting, so the payment warning and content below
        // are shown before it completes.
        scope.launch {
            repository.fetchStartupState()
        }

        val showExpired = UserSession.instance.currentConfig().hasExpiredPaymentMethods
        // The landing part of the warning appears only outside store mode.
        val showLanding = !isStoreMode()
        view.showPaymentWarning(showExpired, showLanding)
        view.showContent()
    }

    override fun onFavouritesVisible(visible: Boolean) {
        val currentFragment = router.currentFragment()
        if (currentFragment !is DiscoverFragment) return

        // While user info is loading or a refresh is pending, the check is retried after 1000 ms
        // through a posted runnable instead of running now.
        if (visible && (isFetching || isRefreshPending)) {
            Handler(Looper.getMainLooper()).postDelayed(
                ShowOverlayRunnable(this, visible),
                1000L
            )
            return
        }

        val canShow = visible && view.canShowOverlay()
        if (canShow) {
            // The display time is stored per user under "<userId>_favoritesForSaleOverlayShown",
            // and only when the view reports it can show the overlay.
            val timestamp = System.currentTimeMillis()
            val userId = UserSession.instance.currentProfile().userId
            settings.prefs().edit()
                .putLong("${userId}_favoritesForSaleOverlayShown", timestamp)
                .apply()
        }
    }

    override fun showFragment(fragment: ContentFragment, menuItemId: Int) {
        router.attach(fragment)
        view.selectTab(menuItemId)
        fetchUserInfoIfNeeded()

        // Everything after this line runs only for the "Auto_Favourite" variant, and only after
        // the fragment is attached and the tab selected.
        if (AppConfig.currentVariant() != "Auto_Favourite") return

        if (fragment !is DiscoverFragment) {
            view.showTabHint()
            return
        }

        // The stored AutoFavStatus int is used as an index into ArrayUtils.values(5), and the hint
        // shows only when that entry equals 4.
        val freqArray = ArrayUtils.values(5)
        val freqIndex = AppSettings.usersettings.getInt("AutoFavStatus", 0)
        if (freqArray[freqIndex] == 4) {
            view.showFavouriteHint()
        }
    }

    /** The auto-favourite tooltip was closed: its status moves on to SEEN, so it is not shown again. */
    fun onTooltipClosed() {
        // The enum ordinal is stored, so the stored number depends on the order of the
        // AutoFavStatus constants.
        AppSettings.usersettings.edit().putInt("AutoFavStatus", AutoFavStatus.SEEN.ordinal).apply()
    }

    override fun showInitialScreen() {
        view.clearBackStack()
        view.showStartupState(StartupState.current)
    }

    override fun onMenuItemSelected(item: MenuItem) {
        val id = item.itemId
        // Ids that open separate screens or change debug settings yield null, so showFragment is
        // skipped for them; tab ids yield the fragment to attach.
        val selectedFragment = when (id) {
            R.id.goToMessageActivity -> {
                router.showMessages()
                null
            }
            R.id.goToEmailExplanationActivity -> {
                router.showEmailExplanation()
                null
            }
            R.id.goToEMailPromptView -> {
                router.showEmailPrompt()
                null
            }
            R.id.goToPhoneExplanationActivity -> {
                router.showPhoneExplanation()
                null
            }
            R.id.goToPhonePromptView -> {
                router.showPhonePrompt()
                null
            }
            R.id.goToNewSuccessAnimation -> {
                router.showSuccess()
                null
            }
            R.id.highLatency -> {
                // Each press adds 500 to the current value, so the delay grows with every press:
                // 0, then 500, then 1000.
                ApiClient.latency = ApiClient.latency + 500
                view.showMessage("Set artificial network latency to ${ApiClient.latency} second(s)")
                null
            }
            R.id.normalLatency -> {
                ApiClient.latency = 0
                view.showMessage("Removed artificial network latency")
                null
            }
            R.id.clearEmailSeen -> {
                settings.setEmailReOptIn(false)
                view.showMessage("Email re-opt-in has been reset")
                null
            }
            R.id.clearPushSeen -> {
                settings.setPushReOptIn(false)
                view.showMessage("Push re-opt-in has been reset")
                null
            }
            R.id.clearTimestampOptIn -> {
                // Both timestamps are set to four days before now; for example, a press at day 10
                // stores day 6 for each.
                settings.setTimestampFavourite(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                settings.setTimestampOverlay(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                view.showMessage("Timestamp cleared")
                null
            }

            R.id.item_manufacturer -> ManufacturerFragment.newInstance()
            R.id.item_favourites -> FavoritesFragment.newInstance()
            R.id.item_browse -> {
                val defaultPage = settings.startPage()
                BrowseFragment.newInstance(defaultPage)
            }
            R.id.item_discover -> DiscoverFragment.newInstance()
            R.id.item_more -> MoreStuffFragment.newInstance()
            R.id.item_my_store -> {
                // The router's last screen is reused when it exists; otherwise a new web screen is
                // built from the current config's store URL.
                router.lastScreen()
                    ?: ScreenFactory.createWebScreen(UserSession.instance.currentConfig().myStoreUrl)
            }
            else -> {
                // An unknown id falls back to the default tab for the current mode and shows it
                // here, so it returns null to avoid a second showFragment.
                if (isStoreMode()) {
                    showFragment(
                        ScreenFactory.createWebScreen(UserSession.instance.currentConfig().myStoreUrl),
                        R.id.item_my_store
                    )
                } else {
                    showFragment(DiscoverFragment.newInstance(), R.id.item_discover)
                }
                null
            }
        }

        if (selectedFragment != null) {
            showFragment(selectedFragment, id)
        }

        // Badges, toolbar and title are refreshed after every selection, including the ones that
        // attach nothing.
        view.refreshBadges()
        view.updateToolbar()
        view.updateTitle()
    }

    override fun onMenuItemReselected(menuItem: MenuItem) {
        // No-op
    }

    override fun setProgressVisible(visible: Boolean) {
        view.showProgress(visible)
    }

    override fun isUserLoggedIn(): Boolean {
        return repository.isUserLoggedIn()
    }

    override fun openSearch() {
        router.openSearch()
    }

    override fun onFragmentAttached(fragment: ContentFragment) {
    }

    override fun onSplashHidden() {
        fetchUserInfoIfNeeded()

        // The stored token is sent as the email to check; with no token, nothing is checked and no
        // dialog appears.
        token?.let { email ->
            scope.launch {
                if (repository.checkEmailVerified(email).isSuccessful) {
                    view.showDialog(
                        R.string.verify_email_title,
                        R.string.verify_email_description,
                        R.string.verify_email_btn_positive
                    ) {
                        // The banner is hidden only if the Discover tab is still current when the
                        // dialog button is pressed.
                        if (router.currentFragment() is DiscoverFragment) {
                            (router.currentFragment() as DiscoverFragment).hideVerifyEmailBanner()
                        }
                    }
                    // The repository is told the email is verified in a separate coroutine, right
                    // after the dialog is requested.
                    scope.launch {
                        repository.emailVerified()
                    }
                } else {
                    // Any unsuccessful response gets the error dialog, whose button does nothing
                    // more.
                    view.showDialog(
                        R.string.verify_email_title_error,
                        R.string.verify_email_description_error,
                        android.R.string.ok
                    ) {}
                }
            }
        }
    }

    override fun applyFilter(filter: SearchFilter) {
        router.applyFilter(filter)
    }

    override fun clearOverlayFlag() {
        isOverlayPending = false
    }

    override fun isStoreMode(): Boolean = settings.isStoreMode()

    fun setStoreMode(enabled: Boolean) = settings.setStoreMode(enabled)

    /** Back on screen: the settings, then the orders and vouchers, are checked again. */
    fun onResumed() {
        scope.launch {
            getUpdatedUserSettings()
            checkReceipts(true)
        }
    }

    fun updateBottomNavigation(show: Boolean) {
        // Hiding passes 1 and showing passes 0, the same values setupNavigation derives from store
        // mode.
        view.setBottomNavigation(if (!show) 1 else 0)
    }

    fun refreshScreen() {
        view.refreshContent()
    }

    fun fetchUserInfoIfNeeded() {
        // A request starts only when none is flagged as running and the view reports it is not
        // attached; the flag is set before launching so an immediate second call skips.
        if (!isFetching && !view.isAttached()) {
            isFetching = true
            scope.launch(Dispatchers.Main) {
                repository.fetchUserInfo(true)
            }
        }
    }

    fun resetState() {
        // Marks a prompt as pending and drops any pending overlay, the reverse of
        // setPendingMessage.
        isPendingPrompt = true
        isFirstLaunch = false
        isOverlayPending = false
    }

    @JvmName("putPendingMessage") // the property pendingMessage has the setter setPendingMessage
    fun setPendingMessage(msg: String?) {
        // Queues msg for the overlay and clears the prompt and first-launch flags, so the overlay
        // takes the place of the prompt.
        isPendingPrompt = false
        isFirstLaunch = false
        isOverlayPending = true
        pendingMessage = msg
    }

    fun setupNavigation() {
        view.setDebugMenuVisibility(false)
        view.setDrawerItemSelectedListener(this)

        val storeMode = if (isStoreMode()) 1 else 0
        // Store mode maps to 0 and normal mode to 1; for example, store mode on gives 1 xor 1 = 0.
        view.setBottomNavigation(storeMode xor 1)

        // Navigation is initialised before the presenter is registered as the item selected and
        // reselected listener.
        view.initNavigation()
        view.setOnNavBarItemSelectedListener(this)
        view.setOnNavBarItemReselectedListener(this)
    }
}

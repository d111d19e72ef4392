/*
 * Hosts the home screen: onCreate builds the view, navigator and presenter, picks a start tab from
 * saved state or intent extras, and openDestination turns a destination into a content fragment
 * plus a selected bottom-navigation item. After that, each system callback (touches, permission
 * results, back and key presses, results from launched activities) asks
 * navigator.currentFragment() which fragment is shown and refreshes or adjusts only that one. The
 * companion flag itemsChanged is shared static state, set to true whenever returned data or a
 * picked place makes lists stale. The private reentered flag ties onActivityReenter to the next
 * onActivityResult, so one returned result is not handled twice.
 */
package com.app.tgtg.activities.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import app.navigation.AppHelpers
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.customview.GenericErrorView
import com.google.android.material.bottomnavigation.BottomNavigationView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.fragments.BrowseFragment
import browsemap.BrowseMapOverlayFragment
import favourites.FavouriteSync
import callbacks.MainScreenCallbacks
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment
import app.config.AppConfig
import app.ui.discover.ContentFragment
import app.ui.discover.DiscoverFragment
import app.ui.discover.ScreenFactory
import errors.GenericErrorFragment
import app.favoriteitems.FavoritesFragment
import app.activities.HiltActivity
import mainui.MainModel
import main.MainPresenter
import app.main.MainView2
import mainui.Navigator
import app.itemlist.ManufacturerFragment
import model.CallResult
import search.SearchFilter
import morestuff.MoreStuffFragment
import app.db.dao.StartupState
import app.db.dao.UserSession
import app.settings.AppSettings2
import settings.AutoFavStatus
import app.checkout.address.ToastBuilder
import util.AnimationListener
import util.HomeScreenNavigation
import util.ExitDialog
import util.ViewUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity : HiltActivity(), FavouriteSync, MainScreenCallbacks {


    companion object {
        /**
         * Static and shared by every instance; the code here only ever sets it to true (Discover,
         * Favorites and Manufacturer refreshes, request 1212, reentry on Discover), never back to
         * false.
         */
        var itemsChanged = false

        /** The same flag as [itemsChanged]. */
        var refreshRequested: Boolean
            get() = itemsChanged
            set(value) {
                itemsChanged = value
            }
    }

    /**
     * Read in onCreate only after super.onCreate has run, so injection must be complete by then.
     */
    @Inject
    lateinit var mainModel: MainModel
    /**
     * These three are assigned in onCreate; a callback reaching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MainPresenter
    lateinit var navigator: Navigator
    lateinit var view: MainView2
    /**
     * Set by onActivityReenter when it already refreshed Browse or Discover; onActivityResult
     * skips its refresh branch once and then clears it.
     */
    private var reentered = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)
        // The view is built first because both the presenter and the toolbar lookups below need
        // it.
        view = MainView2(this)

        navigator = Navigator(this)
        presenter = MainPresenter(view, mainModel, this, navigator)
        setContentView(view)


        // Runs after setContentView so the presenter works on an attached view.
        presenter.onViewReady()


        // Both checks must pass, so a missing or null TOKEN leaves the presenter's token
        // untouched.
        if (intent.hasExtra("TOKEN") && intent.getStringExtra("TOKEN") != null) {
            presenter.token = intent.getStringExtra("TOKEN")!!
        }

        // Only action ordinal 1 sets this; it makes Discover the start tab unless saved state
        // already chose one.
        var pendingMessage = false

        if (intent.hasExtra("ACTION")) {
            // Branches on the action's ordinal; ordinals 3, 4 and any above 5 fall through with no
            // effect.
            when ((intent.getSerializableExtra("ACTION") as HomeScreenNavigation.Actions).ordinal) {
                0 -> {
                    view.presenter.onSplashHidden()
                    // The update info arrives asynchronously; the view handles it whenever the
                    // listener fires.
                    view.updateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        view.onAppUpdateInfo(appUpdateInfo)
                    }
                    // A static flag on the checkout fragment class, so it stays set for later
                    // checkouts in the same process.
                    CheckoutFragment.launchedFromAction = true
                }

                1 -> {
                    pendingMessage = true
                }

                2 -> {
                    presenter.openSearch()
                }

                5 -> {
                    val itemIdentifier = if (intent.hasExtra(
                            "ID"
                        )) intent.getStringExtra(
                        "ID"
                    ) else null
                    // itemIdentifier is null when no ID extra came, and setPendingMessage receives
                    // that null.
                    presenter.setPendingMessage(itemIdentifier)
                }
            }
        }


        // Saved state wins: once the activity is being recreated the intent's FILTER is ignored,
        // even if the saved bundle has none.
        val filter: SearchFilter? = when {
            savedInstanceState != null -> savedInstanceState.getParcelable("FILTER")
            intent.hasExtra("FILTER") -> intent.getParcelableExtra(
                "FILTER"
            )
            else -> null
        }
        // A null filter leaves whatever StartupState already held.
        filter?.let { StartupState.setFilter(it) }

        // Precedence: the saved tag, then a pending message (Discover), then the DESTINATION
        // extra, else Browse.
        val startDestination: ExitDialog.InfoSheetKind =
            if (savedInstanceState != null) {
                val fragmentTag = savedInstanceState.getString("CURRENT_FRAGMENT_TAG")
                // The name was written by onSaveInstanceState; the fallback "DEFAULT" has to name
                // an InfoSheetKind constant, or valueOf throws IllegalArgumentException.
                ExitDialog.InfoSheetKind.valueOf(fragmentTag ?: "DEFAULT")
            } else if (pendingMessage) {
                ExitDialog.InfoSheetKind.DISCOVER
            } else if (intent.hasExtra("DESTINATION")) {
                intent.getSerializableExtra("DESTINATION") as ExitDialog.InfoSheetKind
            } else {
                ExitDialog.InfoSheetKind.BROWSE
            }

        // The tab is shown before the toolbar is set up and before any link is opened on top of
        // it.
        openDestination(startDestination)

        val topView = view.findCachedView<View>(R.id.topView)
        val bottomNavigationBar =
            view.findCachedView<BottomNavigationView>(R.id.bottomNavigationBar)
        setupToolbar(topView, bottomNavigationBar)

        Analytics.instance.trackEvent(AnalyticsEvent.CORE_APP_READY)

        // A link TrackDeepLinkActivity forwarded opens its item or store; a guest signs in first
        // (the login screen keeps the link, and the home screen after the login opens it).
        if (savedInstanceState == null) {
            // Only on a fresh start, so recreation after rotation neither reopens the link nor
            // sends the user to login again.
            if (!presenter.isUserLoggedIn()) {
                // A guest without a link is also sent to login; FROM_DEEP_LINK is then false.
                startActivity(Intent(this, LoginActivity::class.java).setData(intent.data).putExtra("FROM_DEEP_LINK", intent.data != null))
            } else {
                intent.data?.let { openLink(it) }
            }
        }

        // the status is stored as the ordinal of AutoFavStatus
        if (AutoFavStatus.values()[AppSettings2.usersettings.getInt(
                "AutoFavStatus",
                0
            )].ordinal == 3 && (AppConfig.currentCampaign()) == "Auto_Favourite"
        ) {
           // values()[n].ordinal equals n, so this fires when the stored int is 3 and the campaign
           // matches; a stored int outside the enum's range throws ArrayIndexOutOfBoundsException.
           view.showAutoFavTooltip()
        }
    }

    /**
     * Maps the destination's ordinal to a fragment and a menu item id: 0 My Store, 1 Discover, 2
     * to 4 Browse, 5 Favourites, 6 More, 8 Manufacturer; any other ordinal picks My Store in store
     * mode, else Discover. The fragment is returned so callers get the very instance that is
     * shown.
     */
    fun openDestination(destination: ExitDialog.InfoSheetKind): ContentFragment {
        // The placeholder name is swapped for "Your location" only for logged-in users; guests
        // keep it.
        if (AppSettings2.selectedLocationName() == "No selected location") {
            if (presenter.isUserLoggedIn()) {
                AppSettings2.setSelectedLocationName("Your location")
            }
        }
        // Each when branch assigns this exactly once, which Kotlin requires for a val declared
        // without a value.
        val selectedItem: Int
        val fragment: ContentFragment = when (destination.ordinal) {
            0 -> {
                selectedItem = R.id.item_my_store
                ScreenFactory.createMyStore(UserSession.instance.account.myStoreUrl)
            }
            1 -> {
                selectedItem = R.id.item_discover
                DiscoverFragment()
            }
            2, 3, 4 -> {
                // Ordinal 3 opens page 0, ordinal 4 page 1, and ordinal 2 the user's stored page;
                // for userId 42 the key is "42_browseStartPage", and 0 when nothing is stored.
                val startPage = when (destination.ordinal) {
                    3 -> 0
                    4 -> 1
                    else -> {
                        val userId = UserSession.instance.user.userId
                        AppSettings2.usersettings.getInt(userId + "_browseStartPage", 0)
                    }
                }
                BrowseFragment().also {
                    selectedItem = R.id.item_browse

                    it.arguments = Bundle().apply {
                        putInt("STARTPAGE", startPage)
                    }
                }
            }
            5 -> {
                selectedItem = R.id.item_favourites
                FavoritesFragment()
            }
            6 -> {
                selectedItem = R.id.item_more
                MoreStuffFragment()
            }
            8 -> {
                selectedItem = R.id.item_manufacturer
                ManufacturerFragment()
            }
            else -> if (presenter.isStoreMode()) {
                selectedItem = R.id.item_my_store
                ScreenFactory.createMyStore(UserSession.instance.account.myStoreUrl)
            } else {
                selectedItem = R.id.item_discover
                DiscoverFragment()
            }
        }

        // The presenter shows the fragment and marks selectedItem in the bottom navigation.
        presenter.showFragment(fragment, selectedItem)

        return fragment
    }


    override fun showAutoFavouriteTooltip() {
            view.showAutoFavTooltip()
    }

    /**
     * Acts only while Browse is shown with its map overlay page current, and
     * super.dispatchTouchEvent always runs afterwards, so the touch still reaches the views
     * normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val current = navigator.currentFragment()
        if (current is BrowseFragment) {
            if (ev != null) {
                val binding = current.binding
                if (binding != null) {
                    val pos = binding.viewPager.currentItem
                    if (current.viewPagerAdapter.getItem(pos) is BrowseMapOverlayFragment) {
                        val f = current.viewPagerAdapter.getItem(pos) as BrowseMapOverlayFragment
                        // A press hides the overlay and, with location denied, retries loading
                        // when the last call ended in GenericError or Empty.
                        if (ev.action == MotionEvent.ACTION_DOWN) {
                            f.overlay?.hide()
                            if (f.locationDenied) {
                                if (f.callResult == CallResult.GenericError || f.callResult == CallResult.Empty) {
                                    f.reload()
                                }
                            }
                        }

                        // On release, a touch above the item list's y hides the list; e.g. list y
                        // 600 and touch y 300.
                        if (ev.action == MotionEvent.ACTION_UP) {
                            if (f.view?.findViewById<RecyclerView>(R.id.itemList) != null) {
                                if (ev.y < f.view?.findViewById<RecyclerView>(R.id.itemList)!!.y) {
                                    // With no pending reset and a visible list, the list fades to
                                    // alpha 0 over 250 ms; otherwise the view model's resetFlag is
                                    // set instead.
                                    if (!f.pendingReset && f.view?.findViewById<RecyclerView>(R.id.itemList)!!.visibility == View.VISIBLE) {
                                        if (f.view?.findViewById<RecyclerView>(R.id.itemList) != null
                                            && f.view?.findViewById<RecyclerView>(R.id.itemList) != null
                                        ) {
                                            // ViewPropertyAnimator starts by itself, so no start()
                                            // call is needed here.
                                            val animator = f.view?.findViewById<RecyclerView>(R.id.itemList)!!
                                                .animate().alpha(0f).setDuration(250)
                                            // Lets the fragment react when the fade starts and
                                            // when it ends.
                                            val listener = AnimationListener()
                                            listener.endAction = { f.onItemListHidden() }
                                            listener.startAction = { f.onItemListHideStarted() }
                                            animator.setListener(listener)
                                        }

                                    } else {
                                        f.viewModel.resetFlag.value = true
                                    }
                                }
                            }
                            // Cleared on every release, even when the list was missing or the
                            // touch fell below it.
                            f.pendingReset = false
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * requestCode is not checked, so any permission result updates the current tab.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val current = navigator.currentFragment()
        if (current is BrowseFragment) {
            // The location label, icon and stored name switch to "Your location" whether or not
            // permission was granted; binding must be non-null here.
            val gpsLocation: String = getString(R.string.location_picker_your_location)
            current.binding!!.locationView.setText(gpsLocation)
            current.binding!!.locationView.setLocationIcon(R.drawable.ic_map_marker)
            AppSettings2.setSelectedLocationName("Your location")
            // Only a grant in the first result hides the error page's view or reloads the map
            // page; refreshItems runs in both cases.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                val pos = current.binding!!.viewPager.currentItem

                if (current.viewPagerAdapter.getItem(pos) is GenericErrorFragment) {
                    (current.viewPagerAdapter.getItem(pos) as GenericErrorFragment).view?.findViewById<GenericErrorView>(
                        R.id.errorView
                    )!!.visibility = View.GONE
                } else if (current.viewPagerAdapter.getItem(pos) is BrowseMapOverlayFragment) {
                    (current.viewPagerAdapter.getItem(pos) as BrowseMapOverlayFragment).reload()
                }
            }
            current.refreshItems()
        } else if (current is DiscoverFragment) {
            AppSettings2.setSelectedLocationName("Your location")
            current.refreshDiscover()
        } else if (current is FavoritesFragment) {
            current.refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this name back with valueOf to restore the same tab.
        outState.putString("CURRENT_FRAGMENT_TAG", navigator.currentDestination.name)
    }

    /**
     * Back on Discover uses the default behaviour; from any other tab it switches to the home tab
     * instead.
     */
    override fun onBackPressed() {
        val current = navigator.currentFragment()
        if (current is DiscoverFragment) {
            super.onBackPressed()
            return
        }
        var id = R.id.item_discover
        // Business users land on My Store unless isBusinessMode is stored as false; the default is
        // isBusiness, which is true here. All other users land on Discover.
        if (UserSession.instance.user.isBusiness) {

            val businessMode = AppSettings2.settings.getBoolean(
                "isBusinessMode", UserSession.instance.user.isBusiness
            )
            if (businessMode) {
                id = R.id.item_my_store
            }
        }

        val navigation =
            view.findCachedView<BottomNavigationView>(R.id.bottomNavigationBar)
        // Setting the selected item makes the bottom navigation act as if the user tapped it.
        navigation.selectedItemId = id
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh extras are handled here only if onActivityReenter did not already handle
        // them.
        if (!reentered) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && (data.hasExtra("favorite_changed") || data.hasExtra(
                        "refresh"
                    ))
                ) {
                    val current = navigator.currentFragment()
                    if (current is BrowseFragment) {
                        current.handleRefreshIntent(data)
                    } else if (current is DiscoverFragment) {
                        itemsChanged = true
                        current.handleRefreshIntent(data)
                    } else if (current is FavoritesFragment) {
                        // Favorites and Manufacturer react only to a true "refresh" extra;
                        // favorite_changed alone leaves them as they are.
                        if (data.getBooleanExtra("refresh", false)) {
                            itemsChanged = true
                            current.refresh()
                            // After starting a refresh, cached favourites are shown right away.
                            current.showFavourites(current.viewModel.cachedFavourites())
                        }
                    } else if (current is ManufacturerFragment) {
                        if (data.getBooleanExtra("refresh", false)) {
                            itemsChanged = true
                            current.refresh()
                            current.showItems(current.viewModel.cachedItems())
                        }
                    }
                }
            }
        }
        // Cleared here, so the skip covers a single result only.
        reentered = false
        // The request-code branches run whether or not the refresh branch above was skipped.
        when (requestCode) {
            222 ->
                if (resultCode == Activity.RESULT_OK) {
                    val current = navigator.currentFragment()
                    if (current is BrowseFragment) {
                        current.refreshItems()
                    } else if (current is DiscoverFragment) {
                        current.refreshDiscover()
                    } else if (current is FavoritesFragment) {
                        current.refresh()
                    }
                }

            // Unlike 222, this refreshes whatever the result code.
            223 -> {
                val current = navigator.currentFragment()
                if (current is BrowseFragment) {
                    current.refreshItems()
                } else if (current is DiscoverFragment) {
                    current.refreshDiscover()
                }
            }
            1234 -> if (resultCode == 1267) {
                val toast = ToastBuilder(this)
                val message = getString(R.string.webview_message_sent)
                toast.message = message
                toast.activity = this
                toast.prepare()
                toast.show()
            }
            1000 -> {
                if (resultCode == 1002) {
                    // Result 1002 behaves like a press of the back key.
                    onBackPressed()
                } else if (resultCode == 1001) {
                    val toast = ToastBuilder(this)
                    val message = getString(R.string.contact_us_message_sent)
                    toast.message = message
                    toast.activity = this
                    toast.prepare()
                    toast.show()
                }
            }
            // Refreshes Browse and unchecks its filter list.
            654 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val current = navigator.currentFragment()
                if (current is BrowseFragment) {
                    current.refreshItems()
                    current.binding!!.filterList.setChecked(false)
                }
            }
            656 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val current = navigator.currentFragment()
                if (current is DiscoverFragment) {
                    // When this feature config is enabled, the tooltip is left to Discover through
                    // tooltipPending.
                    if (UserSession.instance.featureConfig.enabled) {
                        current.tooltipPending = true
                    } else {
                        // True when another overlay is up: the popup background, the post-purchase
                        // layout, an alert banner view that is visible while its banner is not, or
                        // the menu tooltip container.
                        val condition =
                            (view.findCachedView<View>(R.id.clPopupBackground).visibility == View.VISIBLE)
                                    || (view.findCachedView<View>(R.id.manufacturerPostPurchaseLayout).visibility == View.VISIBLE)
                                    || (view.findCachedView<View>(R.id.alertBanner).visibility == View.VISIBLE && !(view.findCachedView<View>(
                                R.id.alertBanner
                            ) as AlertBanner).isBannerVisible())
                                    || (view.findCachedView<View>(R.id.mnuTooltipContainer).visibility == View.VISIBLE)

                        if(!condition){
                            val guideline =
                                view.findCachedView<Guideline>(R.id.moreRecommendationGuideline)
                            // The guideline sits at 100% with the manufacturer tab shown, 96%
                            // otherwise.
                            guideline?.setGuidelinePercent(if (view.manufacturerEnabled) 1.0f else 0.96f)
                            val overlayMnuRecommendation = view.findCachedView<View>(R.id.moreMenuRecommendationTooltip)
                            // Starts transparent and 20 px higher, then fades in and slides down
                            // over 400 ms; it is set clickable only when the animation ends.
                            overlayMnuRecommendation.alpha = 0f
                            overlayMnuRecommendation.translationY = -20f
                            overlayMnuRecommendation.visibility = View.VISIBLE
                            overlayMnuRecommendation.animate()
                                .setDuration(400)
                                .alpha(1f)
                                .translationY(0f)
                                .setStartDelay(0)
                                .withEndAction { overlayMnuRecommendation.isClickable = true }
                                .start()
                        }
                    }

                    // Discover refreshes whichever tooltip branch ran.
                    current.refreshDiscover()
                }
            }
            // A place was picked: the tab shown loads for it, Discover afresh when it is next shown.
            1212 -> if (resultCode == Activity.RESULT_OK) {
                // Set whichever tab is shown.
                itemsChanged = true
                val current = navigator.currentFragment()
                if (current is BrowseFragment) {
                    current.refreshItems()
                } else if (current is DiscoverFragment) {
                    current.refreshDiscover()
                }
            }
            710 -> if (resultCode == Activity.RESULT_OK) {
                // Store mode is stored before navigating, then My Store is opened.
                presenter.setStoreMode(true)
                val navigation = HomeScreenNavigation(this)
                navigation.destination = ExitDialog.InfoSheetKind.MY_STORE
                navigation.navigate()
            }
        }
    }


    override fun onFavouritesSelected(refresh: Boolean) {
        // The progress indicator is visible exactly when refresh is true.
        presenter.setProgressVisible(refresh)

        // show the favourites-for-sale overlay at most once a week
        if (System.currentTimeMillis() - AppSettings2.usersettings.getLong(
                UserSession.instance.user.userId + "_favoritesForSaleOverlayShown",
                0L
            ) > TimeUnit.DAYS.toMillis(7)
        ) {
            // This method only reads the timestamp; a stored 0 always passes. Shown 8 days ago
            // passes, exactly 7 days ago does not, since the test is strictly greater.
            presenter.onFavouritesVisible(refresh)
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && (data.hasExtra("favorite_changed") || data.hasExtra(
                "refresh"
            ))
        ) {
            // Only Browse and Discover are refreshed here, so only they set the flag that makes
            // the next onActivityResult skip its refresh branch.
            val current = navigator.currentFragment()
            // Favorites and Manufacturer are left to onActivityResult.
            reentered = current is BrowseFragment || current is DiscoverFragment
            if (current is BrowseFragment) {
                current.handleRefreshIntent(data)
            } else if (current is DiscoverFragment) {
                itemsChanged = true
                current.handleRefreshIntent(data)
            }
        }
    }

    override fun onShowInitialScreen() {
        presenter.showInitialScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val current = navigator.currentFragment()
        // On a ScreenFactory screen, the back key-down steps back through web history and is
        // consumed even when there is no history.
        if (current is ScreenFactory) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                            val f = navigator.currentFragment() as ScreenFactory
                            if (f.binding.webView.canGoBack()) {
                                f.binding.webView.goBack()
                            }
                            return true
                    }

                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        presenter.onResumed()
    }

    /** A link of the form .../item/{id}[/delivery] opens that item (a parcel with "delivery"), .../store/{id} that store. */
    private fun openLink(link: Uri) {
        // For /item/abc/delivery the segments are item, abc, delivery, so item abc opens with
        // "MANUFACTURER"; /store/9 opens store 9. Fewer than two segments, or another first
        // segment, open nothing.
        val segments = link.pathSegments
        val id = segments.getOrNull(1) ?: return
        when (segments[0]) {
            "item" -> AppHelpers.openItem(this, id, id, if (segments.getOrNull(2) == "delivery") "MANUFACTURER" else null, null, false, false, true, null, null, 0)
            "store" -> AppHelpers.openStore(this, id, null, true, null, null, 0)
        }
    }

    /** The home screen's router. */
    fun mainNavigator(): Navigator = navigator

    /** Shows the tab [destination] and marks it selected. */
    fun setSelectedMenuItem(destination: ExitDialog.InfoSheetKind) {
        // The fragment returned by openDestination is discarded here.
        openDestination(destination)
    }

    /** The home view, which knows the bottom navigation's height (getBottomNavViewHeight). */
    fun getBottomNavState(): MainView2 = view

    /** The bottom-navigation tabs: addTabListener makes a listener for the reselected position. */
    val tabs: MainView2
        get() = view

    /** [listener] hears the position of each reselected bottom-navigation tab. */
    fun registerPositionChangeListener(listener: (Int) -> Unit) {
        // Delegates to the view, which keeps the listener.
        view.registerTabListener(listener)
    }
}

package main

import android.view.MenuItem
import app.ui.discover.ContentFragment
import search.SearchFilter

/**
 * What the home screen's view and activity ask of [MainPresenter].
 */
interface MainContract {
    fun onViewReady()

    fun onFavouritesVisible(visible: Boolean)

    fun showFragment(fragment: ContentFragment, menuItemId: Int)

    fun showInitialScreen()

    /** A bottom-navigation (or debug-menu) item was selected. */
    fun onMenuItemSelected(item: MenuItem)

    /** The selected bottom-navigation item was selected again. */
    fun onMenuItemReselected(menuItem: MenuItem)

    fun setProgressVisible(visible: Boolean)

    fun isUserLoggedIn(): Boolean

    fun openSearch()

    fun onFragmentAttached(fragment: ContentFragment)

    fun onSplashHidden()

    fun applyFilter(filter: SearchFilter)

    fun clearOverlayFlag()

    fun isStoreMode(): Boolean
}

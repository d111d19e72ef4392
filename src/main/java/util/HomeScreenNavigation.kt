package util

import android.app.Activity

/**
 * Opens the home screen (MainActivity) on a tab, through [ExitDialog]; the tabs are
 * [ExitDialog.InfoSheetKind], the one enum MainActivity reads from its "DESTINATION" extra.
 */
class HomeScreenNavigation(private val activity: Activity) {

    /** What MainActivity does on start, read by ordinal from its "ACTION" extra. */
    enum class Actions {
        /** Started after the splash: runs the post-splash checks and the in-app update check. */
        AFTER_SPLASH,

        /** A message is pending: opens Discover. */
        PENDING_MESSAGE,

        /** Opens the search. */
        OPEN_SEARCH,
        UNUSED_3,
        UNUSED_4,

        /** Opens the order named by the "ID" extra once the orders are checked. */
        OPEN_ID,
    }

    /** The tab to open; when null MainActivity picks My Store in store mode, else Discover. */
    var destination: ExitDialog.InfoSheetKind? = null

    fun navigate() {
        val dialog = ExitDialog(activity)
        dialog.kind = destination
        dialog.show()
    }
}

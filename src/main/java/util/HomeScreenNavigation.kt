package util

import android.app.Activity
import androidx.lifecycle.MutableLiveData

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

    /** Starts the home screen as a new task, closing every screen of the current one. */
    var clearTask: Boolean = false

    companion object {
        /** The text of a search started on Discover, for the browse tab to search with. */
        @JvmField
        val searchValue = MutableLiveData<String>()
    }

    fun navigate() {
        val dialog = ExitDialog(activity)
        dialog.kind = destination
        dialog.clearTask = clearTask
        dialog.show()
    }
}

package util

import android.app.Activity
import android.content.Intent

/**
 * Leaves the current screen for the home screen (MainActivity) on one of its tabs. [show] starts
 * MainActivity with the tab in the "DESTINATION" extra, over any screens above it.
 */
class ExitDialog(private val activity: Activity) {

    /** The home screen's tabs, in the order MainActivity reads them. */
    enum class InfoSheetKind {
        MY_STORE,
        DISCOVER,
        BROWSE,
        BROWSE_LIST,
        BROWSE_MAP,
        FAVOURITES,
        MORE,
        DEFAULT,
        MANUFACTURER,
    }

    enum class Type {
        /** Opens Discover whatever [kind] says. */
        FORCE_SHOW_DISCOVER,
    }

    /** The screen the user leaves from. */
    enum class Origin {
        MNU_PURCHASE_COMPLETE,
    }

    /** The tab to open; [InfoSheetKind.DEFAULT] (My Store in store mode, else Discover) when unset. */
    @JvmField
    var kind: InfoSheetKind? = null

    @JvmField
    var type: Type? = null

    /** Opens Discover whatever [kind] says. */
    @JvmField
    var showDiscover: Boolean = false

    @JvmField
    var origin: Origin? = null

    /** The order the user leaves from, if any. */
    @JvmField
    var receiptId: String? = null

    /** Whether the user may dismiss it; the home screen opens at once, so this has no effect. */
    @JvmField
    var isCancelable: Boolean = false

    /** Starts the home screen as a new task, closing every screen of the current one. */
    @JvmField
    var clearTask: Boolean = false

    fun show() {
        val destination =
            if (showDiscover || type == Type.FORCE_SHOW_DISCOVER) InfoSheetKind.DISCOVER
            else kind ?: InfoSheetKind.DEFAULT
        val intent = Intent()
            .setClassName(activity, MAIN_ACTIVITY)
            .putExtra("DESTINATION", destination)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    private companion object {
        const val MAIN_ACTIVITY = "com.app.tgtg.activities.main.MainActivity"
    }
}

package app.callbacks

import app.settings.AppSettings2
import morestuff.MoreStuffFragment
import util.ExitDialog

/**
 * The app's own delayed step; [kind] picks what it does with [target].
 * Kind 7: the More tab's mode switch flips between business and customer mode and opens the home
 * screen on My Store (business) or Discover (customer).
 */
class ModeSwitchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val fragment = target as MoreStuffFragment
                val activity = fragment.activity ?: return
                val businessMode = !AppSettings2.isBusinessMode()
                AppSettings2.setStoreMode(businessMode)
                ExitDialog(activity).apply {
                    kind = if (businessMode) ExitDialog.InfoSheetKind.MY_STORE else ExitDialog.InfoSheetKind.DISCOVER
                }.show()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

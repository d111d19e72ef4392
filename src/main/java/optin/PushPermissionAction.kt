package optin

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** "Turn on" in the push opt-in popup: opens the app's notification settings. */
class PushPermissionAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val settings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(settings)
    }
}

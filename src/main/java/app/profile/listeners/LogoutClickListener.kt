/*
 * Logs the user out after the confirm popup's positive action. It records an analytics event,
 * clears the session through a SessionCleaner, then replaces the whole task with the login screen.
 */
package app.profile.listeners

import android.content.Intent
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import kotlinx.coroutines.launch
import app.services.user.SessionCleaner

internal class LogoutClickListener(
    private val activity: ProfileActivity
) : () -> Unit {

    override fun invoke() {
        Analytics.track(AnalyticsEvent.ACTION_LOG_OUT)
        // Wipe the stored session before returning to the login screen
        SessionCleaner().run {
            // Both launches start without being awaited, so clear() and the move to the login
            // screen do not wait for them to finish.
            launch { clearPublisherApis() }
            launch { clearDatabase(activity) }
            clear(activity)
        }

        activity.run {
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from login
            // cannot return to the signed-in profile.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // These extras tell the login screen that it was reached through a normal logout
            // rather than an unauthorized or deleted account.
            intent.putExtra("unauthorized", false)
            intent.putExtra("deleted", false)
            intent.putExtra("fromLogout", true)

            startActivity(intent)
            overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            finish()
        }
    }
}

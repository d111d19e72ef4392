/*
 * Opens the notification settings screen from the profile on click. It passes a flag in the intent
 * and then plays a right-to-left slide transition.
 */
package app.profile.listeners

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

internal class NotificationSettingsClickListener(
    private val activity: ProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.run {
            startActivity(Intent(this, NotificationSettingsActivity::class.java).apply {
                // Passing false means the notification settings screen opens as a normal in-app
                // screen, not for the system settings case.
                putExtra("OPEN_SYSTEM_SETTINGS", false)
            })
            // This must come right after startActivity so the slide applies to this transition
            // instead of the default one.
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}

/*
 * Opens the privacy screen from the profile on click, starting it for a result and playing a
 * right-to-left slide.
 */
package app.profile.listeners

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

internal class PrivacyClickListener(
    private val activity: ProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.run {
            // Request code 2 is how the profile activity's result handler tells this screen's
            // result apart from others.
            startActivityForResult(Intent(this, PrivacyActivity::class.java), 2)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}

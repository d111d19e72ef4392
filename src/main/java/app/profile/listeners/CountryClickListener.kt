/*
 * Opens the profile edit screen for the country field when the bound view is clicked, ignoring the
 * view it receives.
 */
package app.profile.listeners

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import app.profile.data.ProfileField

internal class CountryClickListener(
    private val activity: ProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.openEditData(ProfileField.COUNTRY)
    }
}

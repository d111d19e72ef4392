/*
 * Opens the SolbeNiaActivity screen from the profile on click, with the unlock success flag turned
 * off, then plays a right-to-left slide transition.
 */
package app.profile.listeners

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

internal class SolbeNiaClickListener(
    private val activity: ProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.run {
            startActivity(Intent(this, SolbeNiaActivity::class.java).apply {
                // The flag is false here because this path is a plain navigation from the profile,
                // not a successful unlock.
                putExtra("SHOW_UNLOCK_SUCCESS", false)
            })
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}

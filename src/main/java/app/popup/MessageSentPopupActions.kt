package app.popup

import android.content.Intent
import android.view.View
import app.profile.data.ProfileField
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** The confirmation popup's back arrow: closes the popup. */
class BackClickListener(private val popup: MessageSentPopup) : (View) -> Unit {
    override fun invoke(view: View) = popup.dismiss()
}

/**
 * The confirmation popup's "edit email": opens the profile editor on the email address, so the
 * reply goes to the right one.
 */
class EmailVerifiedCoroutine(private val popup: MessageSentPopup) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = popup.activity
        activity.startActivity(Intent(activity, EditDataActivity::class.java).putExtra("DATA", ProfileField.EMAIL))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}

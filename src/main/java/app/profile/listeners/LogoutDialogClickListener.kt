/*
 * Shows a warning-styled confirm popup on click. Logout happens only through the positive action;
 * the negative button just closes the popup.
 */
package app.profile.listeners

import android.view.View
import app.checkout.address.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

internal class LogoutDialogClickListener(
    private val activity: ProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        ConfirmPopupBuilder(activity).run {
            setTitle(R.string.logout_alert_dialog_title)
            setPositiveText(R.string.logout_alert_dialog_positive_btn_text)
            setWarningStyle()
            // The logout listener is built now but runs only when the user confirms, so dismissing
            // the popup leaves the session untouched.
            positiveAction = LogoutClickListener(activity)
            setNegativeText(R.string.logout_alert_dialog_negative_btn_text)
            show()
        }
    }
}

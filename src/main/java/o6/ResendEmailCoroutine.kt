/*
 * Chooses a resend action from the email status held in the view model. VERIFY_EMAIL_CHANGE
 * resubmits the response's pending_email through updateEmail with type 1. VERIFY_CURRENT_EMAIL
 * asks the repository to resend the welcome email and then shows a confirmation popup. After
 * either branch, loading is cleared and the resend is tracked. An exception instead clears loading
 * and shows a generic error toast.
 */
package o6

import android.widget.Toast
import app.checkout.address.ConfirmPopupBuilder
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import app.profile.EmailStatusState
import analytics.AnalyticsEvent

class ResendEmailCoroutine(
    private val activity: EditDataActivity
) {
    suspend fun run() {
        try {
            val viewModel = activity.viewModel
            // Any other status, or a status value that is not an EmailStatusState, skips both
            // branches but still clears loading and tracks the event.
            when ((viewModel.status.value as? EmailStatusState)?.response?.status) {
                "VERIFY_EMAIL_CHANGE" -> {
                    activity.viewModel.updateEmail(
                        (activity.viewModel.status.value as? EmailStatusState)?.response?.pending_email.toString(),
                        1
                    )
                }
                "VERIFY_CURRENT_EMAIL" -> {
                    activity.viewModel.userRepository.resendWelcomeEmail()
                    val popup = ConfirmPopupBuilder(activity).apply {
                        setTitle(com.app.tgtg.R.string.profile_verify_email_popup_title)
                        setDescription(com.app.tgtg.R.string.profile_verify_email_popup_description)
                        setPositiveText(com.app.tgtg.R.string.profile_verify_email_popup_btn_text)
                    }
                    popup.show()
                }
            }
            activity.setLoading(false)
            activity.viewModel.dispatcher.track(AnalyticsEvent.ACTION_RESEND_VERIFICATION_EMAIL)
        } catch (e: Exception) {
            activity.setLoading(false)
            Toast.makeText(
                activity,
                com.app.tgtg.R.string.generic_err_undefined_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

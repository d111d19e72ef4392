/*
 * Sends the feedback request on a background coroutine and closes the sheet at once, without
 * waiting for the reply.
 */
package app.checkout.address

import android.view.View
import app.api.ApiClient
import app.databinding.FeedbackBinding
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ViewUtils

/** The feedback sheet's send button: posts the chosen rating with the typed text, then closes the sheet. */
internal class SendFeedbackClickListener(
    private val sheet: FeedbackBottomSheet,
    private val feedbackContext: FeedbackContext,
    private val source: String,
    private val binding: FeedbackBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Missing or blank text becomes null, so a message of only spaces is sent as no message.
        val message = binding.reviewText.text?.toString()?.takeIf { it.isNotBlank() }
        val request = UserFeedbackRequest(feedbackContext, sheet.rating, message, source)
        // A fresh IO scope is not tied to the sheet, so the request carries on after dismiss; any
        // failure is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiClient.getInstance().apiService.sendUserFeedback(request)
            } catch (t: Throwable) {
                ViewUtils.logException(t)
            }
        }
        sheet.dismiss()
    }
}

package feedback

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.api.ApiClient
import app.db.dao.UserSession
import app.settings.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ViewUtils

/**
 * Asks the user how they like a screen ([feedbackContext]) with three moods. A picked mood is sent
 * to the server with the experiment [source], and "<context>_<source>" is added to the user's
 * "<userId>_sentFeedback" setting, so the screen doesn't ask again for the same pair.
 */
class FeedbackDialog(
    context: Context,
    private val feedbackContext: FeedbackContext,
    private val source: String,
) {
    private val ratings = arrayOf(FeedbackRating.HAPPY, FeedbackRating.NEUTRAL, FeedbackRating.SAD)

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.feedback_dialog_title)
        .setItems(
            arrayOf(
                context.getString(R.string.feedback_dialog_happy),
                context.getString(R.string.feedback_dialog_neutral),
                context.getString(R.string.feedback_dialog_sad),
            )
        ) { _, which -> send(ratings[which]) }
        .setNegativeButton(R.string.feedback_dialog_not_now, null)
        .create()

    fun show() {
        dialog.show()
    }

    /** Closes the dialog without answering; it is asked again the next time the screen opens. */
    fun hide() {
        dialog.dismiss()
    }

    private fun send(rating: FeedbackRating) {
        val key = UserSession.instance.getUser().userId + "_sentFeedback"
        val sent = AppSettings2.usersettings.getString(key, "").orEmpty()
        AppSettings2.usersettings.edit().putString(key, sent + feedbackContext.name + "_" + source + ";").apply()
        val request = UserFeedbackRequest(feedbackContext, rating, null, source)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiClient.getInstance().apiService.sendUserFeedback(request)
            } catch (t: Throwable) {
                // The answer is kept as given; a failed upload is only logged.
                ViewUtils.logException(t)
            }
        }
    }
}

package popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.contactus.ContactUsEntryData
import app.db.dao.UserSession
import app.helpdesk.HelpDeskCategory
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity

/** The help-desk category the screen was opened with (the "faq" extra). */
private fun faqOf(intent: Intent): HelpDeskCategory? = intent.getParcelableExtra("faq")

/** Question screen: the toolbar back arrow. */
class ChooseBackClickListener(private val activity: ChooseQuestionActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}

/** Question screen: a question row was chosen; the category goes on with that position. */
class QuestionClickListener(private val activity: ChooseQuestionActivity) : ChooseQuestionActivity.PositionCallback {
    override fun onPositionSelected(position: Int) {
        val faq = faqOf(activity.intent) ?: return
        faq.selectedPosition = position
        activity.onCategoryClick(faq)
    }
}

/** Answer screen: the toolbar back arrow. */
class AnswerBackClickListener(private val activity: AnswerActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}

/** Answer screen: opens the Instagram page from the user settings. */
class InstagramClickListener(private val activity: AnswerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val url = UserSession.session.config.instagramUrl ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open the link.
        }
    }
}

/** Answer screen: "need more help" opens the contact form about the category's order, if any. */
class NeedHelpClickListener(private val activity: AnswerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.openContactUs(ContactUsEntryData(faqOf(activity.intent)?.order))
    }
}

/**
 * Answer screen: the topic's own button, chosen by the question's btnAction (the action codes
 * below; the question screen opens the store sign-up for 7 itself).
 */
class PositiveClickListener(private val activity: AnswerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val faq = faqOf(activity.intent) ?: return
        val question = faq.listOfQuestions.getOrNull(faq.selectedPosition ?: return) ?: return
        when (question.btnAction) {
            ACTION_ORDER_LIST -> activity.openOrderList()
            ACTION_CONTACT_US -> activity.openContactUs(ContactUsEntryData(faq.order))
            ACTION_PRIVACY -> activity.openPrivacy()
            ACTION_STORE_SIGNUP -> activity.openStoreSignup()
        }
    }

    companion object {
        const val ACTION_ORDER_LIST = 1
        const val ACTION_CONTACT_US = 2
        const val ACTION_PRIVACY = 3
        const val ACTION_STORE_SIGNUP = 7
    }
}

package helpdesk

import android.content.Intent
import android.view.View
import app.contactus.ContactUsEntryData
import app.contactus.ContactUsEntryType
import app.helpdesk.HelpDeskCategory
import app.helpdesk.faq.HelpDeskQuestions
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

private fun ChooseTopicActivity.open(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}

/** Topic screen: the toolbar back arrow. */
class HomeScreenNavigation(private val activity: ChooseTopicActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}

/**
 * Topic screen: "my order" opens that topic's questions, about the order the screen was opened
 * with, if any (a question's answer leads on to the order list).
 */
class OpenMyOrder(private val activity: ChooseTopicActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.openQuestionScreen(
        HelpDeskCategory(
            category = R.string.helpdesk_topic_my_order,
            order = activity.viewModel.order,
            categoryEnum = "my_order",
            listOfQuestions = with(HelpDeskQuestions) {
                arrayListOf(firstOrderQuestion(), secondOrderQuestion(), thirdOrderQuestion(), fourthOrderQuestion(),
                    fifthOrderQuestion(), sixthOrderQuestion(), seventhOrderQuestion())
            },
        ),
    )
}

/** Topic screen: "something else" opens the contact form with a general question. */
class Navigator(private val activity: ChooseTopicActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.open(
        Intent(activity, ContactUsActivity::class.java)
            .putExtra("entryData", ContactUsEntryData(entryType = ContactUsEntryType.CONSUMER_GENERAL_QUESTION)))
}

/** Topic screen: "join" opens the store sign-up. */
class ShowOverlayRunnable(private val activity: ChooseTopicActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.open(Intent(activity, StoreSignupActivity::class.java))
}

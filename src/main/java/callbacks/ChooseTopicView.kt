package callbacks

import app.helpdesk.HelpDeskCategory

/** The help-desk topic screen, as its view model sees it. */
interface ChooseTopicView {
    fun openQuestionScreen(faq: HelpDeskCategory)
}

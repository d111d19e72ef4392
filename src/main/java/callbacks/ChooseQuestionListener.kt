package callbacks

import app.helpdesk.HelpDeskCategory

/** The help-desk question screen: a question of the category was chosen (its selectedPosition). */
interface ChooseQuestionListener {
    fun onCategoryClick(category: HelpDeskCategory)
}

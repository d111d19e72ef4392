/*
 * Builds the seven order questions, each a new HelpDeskQuestion with its question and answer
 * strings and a tracking value "order_question_<n>". Only questions 1, 4 and 7 set a button: 1 and
 * 7 lead to contact us and 4 to the order list. The others leave the button text, visibility and
 * action to HelpDeskQuestion's defaults.
 */
package app.helpdesk.faq

import app.helpdesk.HelpDeskQuestion
import com.app.tgtg.R

/**
 * The "my order" help topic's questions, offered from the order cards' "need help" button. The
 * button action codes are those of popup.PositiveClickListener (1 order list, 2 contact us).
 */
object HelpDeskQuestions {
    /**
     * These values must match the codes the popup's click listener acts on; changing one here
     * alone sends the button somewhere else.
     */
    private const val ACTION_ORDER_LIST = 1
    private const val ACTION_CONTACT_US = 2

    /**
     * Each call builds a new object, so no two callers share one.
     */
    fun firstOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_1,
        answer = R.string.helpdesk_order_answer_1,
        btnTxt = R.string.helpdesk_order_button_contact_us,
        shouldShowBtn = true,
        btnAction = ACTION_CONTACT_US,
        trackingValue = "order_question_1"
    )

    fun secondOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_2,
        answer = R.string.helpdesk_order_answer_2,
        trackingValue = "order_question_2"
    )

    fun thirdOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_3,
        answer = R.string.helpdesk_order_answer_3,
        trackingValue = "order_question_3"
    )

    /**
     * The only question whose button opens the order list.
     */
    fun fourthOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_4,
        answer = R.string.helpdesk_order_answer_4,
        btnTxt = R.string.helpdesk_order_button_order_list,
        shouldShowBtn = true,
        btnAction = ACTION_ORDER_LIST,
        trackingValue = "order_question_4"
    )

    fun fifthOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_5,
        answer = R.string.helpdesk_order_answer_5,
        trackingValue = "order_question_5"
    )

    fun sixthOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_6,
        answer = R.string.helpdesk_order_answer_6,
        trackingValue = "order_question_6"
    )

    /**
     * The last question offers contact us, like the first.
     */
    fun seventhOrderQuestion() = HelpDeskQuestion(
        question = R.string.helpdesk_order_question_7,
        answer = R.string.helpdesk_order_answer_7,
        btnTxt = R.string.helpdesk_order_button_contact_us,
        shouldShowBtn = true,
        btnAction = ACTION_CONTACT_US,
        trackingValue = "order_question_7"
    )
}

/*
 * Walks the help desk from ChooseTopicActivity: tapping the my-order topic must start
 * ChooseQuestionActivity, whose list holds seven questions starting with the first order question,
 * and tapping that question must start AnswerActivity. Robolectric records started activities
 * instead of launching them, so each screen is built from the intent the previous one started.
 */
package com.app.tgtg.activities.helpdesk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.LoggedInStandIn
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help desk as the More tab opens it: a topic, its questions, an answer. */
@RunWith(RobolectricTestRunner::class)
class HelpDeskTest {

    @Test
    fun theMyOrderTopicListsItsQuestionsAndAQuestionOpensItsAnswer() {
        LoggedInStandIn().use {
            val topic = Robolectric.buildActivity(ChooseTopicActivity::class.java).setup().get()
            topic.findViewById<android.view.View>(R.id.myOrderLayout).performClick()
            val toQuestions = shadowOf(topic).nextStartedActivity
            assertEquals(ChooseQuestionActivity::class.java.name, toQuestions.component?.className)

            val questions = Robolectric.buildActivity(ChooseQuestionActivity::class.java, toQuestions).setup().get()
            val list = questions.findViewById<RecyclerView>(R.id.rvQuestions)
            // The adapter's count covers every question, including rows that are not laid out.
            assertEquals(7, list.adapter?.itemCount)
            // The first laid-out row must be a TextView showing the first order question.
            val first = list.getChildAt(0) as TextView
            assertEquals(questions.getString(R.string.helpdesk_order_question_1), first.text.toString())
            first.performClick()
            val toAnswer = shadowOf(questions).nextStartedActivity
            assertEquals(AnswerActivity::class.java.name, toAnswer.component?.className)
        }
    }
}

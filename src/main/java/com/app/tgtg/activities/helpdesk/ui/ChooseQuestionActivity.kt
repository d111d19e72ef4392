/*
 * Lists the questions of one help-center category from ChooseQuestionViewModel and opens the
 * screen for a picked question. onCreate checks for an faq, registers this activity as the view
 * model's listener and tracks the category screen. It then sets the toolbar title and binds the
 * question list to a vertical RecyclerView through QuestionAdapter. onCategoryClick starts either
 * the store signup flow or AnswerActivity with the whole category, and onDestroy clears the
 * listener.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import databinding.HelpDeskChoseQuestionBinding
import app.helpdesk.HelpDeskCategory
import callbacks.ChooseQuestionListener as CategoryCallback
import ui.QuestionAdapter
import popup.ChooseBackClickListener
import app.popup.ChooseQuestionActivityBase
import popup.QuestionClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import util.setStatusBarColor
import extensions.setOnClickAction

class ChooseQuestionActivity : ChooseQuestionActivityBase(),
    CategoryCallback {
    private val viewModel: ChooseQuestionViewModel by viewModels()
    private lateinit var binding: HelpDeskChoseQuestionBinding
    private lateinit var onClick: QuestionClickListener
    private lateinit var viewAdapter: QuestionAdapter

    companion object {
        const val NO_CODE = 0
    }

    interface PositionCallback {
        fun onPositionSelected(position: Int)
    }

    /**
     * When selectedPosition is set, it must be a valid index into listOfQuestions. For example,
     * selectedPosition = 2 with listOfQuestions[2].btnAction == 7 opens StoreSignupActivity with
     * SKIP_INTRO true. A null position or any other action passes the whole category under "faq"
     * to AnswerActivity.
     */
    override fun onCategoryClick(category: HelpDeskCategory) {
        // Questions with button action 7 open the store signup flow directly
        val intent = if (category.selectedPosition != null &&
            category.listOfQuestions[category.selectedPosition!!].btnAction == 7
        ) {
            Intent(this@ChooseQuestionActivity, StoreSignupActivity::class.java).apply {
                putExtra("SKIP_INTRO", true)
            }
        } else {
            Intent(this@ChooseQuestionActivity, AnswerActivity::class.java).apply {
                putExtra("faq", category)
            }
        }
        // Both targets enter with the right-to-left slide; back navigation uses the reverse.
        startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(this, android.R.color.white)
        binding = HelpDeskChoseQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same guard as the answer screen: no faq means an error toast and an immediate close,
        // with no listener registered.
        if (viewModel.faq == null) {
            Toast.makeText(
                this,
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            finishAfterTransition()
        } else {
            viewModel.listener = this
            viewModel.faq?.run {
                // Manufacturers_Item is true only when the category's order has type
                // "MANUFACTURER"; a null order compares as false.
                viewModel.tracker.trackEvent(
                    AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY,
                    mapOf(
                        "Category" to categoryEnum,
                        "Manufacturers_Item" to ("MANUFACTURER" == order?.orderType)
                    )
                )
            }

            val title = viewModel.faq?.category
                ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!")
            // category is a string resource id, resolved to text here with getText.
            binding.toolbar.title.text = getText(title)

            val data = viewModel.faq?.listOfQuestions ?: throw IllegalStateException(
                "TOPIC HAS NOT BEEN SET!"
            )
            // The click listener and adapter are created only after the faq check, since both need
            // the question list and this activity; being lateinit, they stay unset if the screen
            // closes early.
            onClick = QuestionClickListener(this@ChooseQuestionActivity)
            viewAdapter = QuestionAdapter(data, this@ChooseQuestionActivity, onClick)
            binding.toolbar.ivToolbarBack.setOnClickAction(
                ChooseBackClickListener(this@ChooseQuestionActivity)
            )

            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.rvQuestions.layoutManager = layoutManager
            binding.rvQuestions.adapter = viewAdapter
            // Runs last, once the list has its layout manager and adapter.
            onContentReady()
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy() so the view model, which can outlive the activity,
        // drops its reference to it.
        viewModel.listener = null
        super.onDestroy()
    }
}

/*
 * Shows the first help desk screen, where the user picks a topic. On create it inflates the
 * binding, registers itself as the view model's view, logs the help center screen event and gives
 * each row and the back arrow its own click action. The view model's orderLazy flag decides
 * whether the join row is shown. The view link is cleared in onDestroy. openQuestionScreen hands
 * the chosen category to ChooseQuestionActivity.
 */
package com.app.tgtg.activities.helpdesk.ui

import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import callbacks.ChooseTopicView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel
import databinding.ChooseTopicBinding
import extensions.setOnClickAction
import app.helpdesk.HelpDeskCategory
import app.popup.ChooseTopicActivityBase
import helpdesk.HomeScreenNavigation
import helpdesk.Navigator
import helpdesk.OpenMyOrder
import helpdesk.ShowOverlayRunnable
import util.ViewUtils

/**
 * Presents the first-level topic screen of the help desk flow.
 */
class ChooseTopicActivity : ChooseTopicActivityBase(), ChooseTopicView {

    lateinit var binding: ChooseTopicBinding

    val viewModel: ChooseTopicViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays a left-to-right slide, the reverse of the right-to-left slide used when opening
        // the question screen.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)

        binding = ChooseTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.view = this
        viewModel.tracker.trackEvent(AnalyticsEvent.SCREEN_HELPCENTER)

        // orderLazy is computed on its first read here. INVISIBLE hides the row but keeps its
        // space in the layout.
        binding.layoutJoin.visibility = if (viewModel.orderLazy.value) View.INVISIBLE else View.VISIBLE
        // Clicks are disabled as well, so the hidden row cannot fire ShowOverlayRunnable.
        binding.layoutJoin.isClickable = !viewModel.orderLazy.value

        binding.toolbar.title.text = getString(R.string.helpdesk_topic_toolbar_title)
        binding.myOrderLayout.setOnClickAction(OpenMyOrder(this))
        binding.somethingElseLayout.setOnClickAction(Navigator(this))
        binding.layoutJoin.setOnClickAction(ShowOverlayRunnable(this))
        binding.toolbar.ivToolbarBack.setOnClickAction(HomeScreenNavigation(this))

        onContentReady()
    }

    override fun onDestroy() {
        // The view model outlives the activity, so the link is cleared before super to avoid
        // keeping a destroyed activity.
        viewModel.view = null
        super.onDestroy()
    }

    override fun openQuestionScreen(faq: HelpDeskCategory) {
        startActivity(
            Intent(this, ChooseQuestionActivity::class.java).apply {
                // The key must match the "faq" key that the question and answer view models read
                // from their SavedStateHandle.
                putExtra("faq", faq)
            },
        )
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        const val defaultValue = 0
    }
}

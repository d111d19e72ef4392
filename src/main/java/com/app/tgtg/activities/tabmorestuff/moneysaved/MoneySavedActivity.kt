/*
 * Shows the user's money-saved history as a horizontal, reversed, snapping carousel, with a
 * message under it and the lifetime total in a bottom bar. onCreate connects the view model's
 * state, loading and event LiveData to observers, builds the RecyclerView, and then asks the view
 * model to load. The item listener callbacks move the carousel one page at a time and refresh the
 * message for the new position.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.activities.EventObserver
import app.activities.HiltActivity
import app.activities.MoneySavedAdapter
import app.activities.MoneySavedItemListener
import app.activities.MoneySavedStateObserver
import app.activities.ScrollListener
import analytics.AnalyticsEvent
import app.checkout.SwitchLiveDataObserver
import app.checkout.ViewClickListener
import app.checkout.address.ProgressController
import config.FeatureFlags
import app.databinding.ActivityMoneySavedBinding
import app.lifecycle.observeChanges
import app.listeners3.ClickActionListener
import app.settings.AppSettings2
import com.app.tgtg.R
import util.ExitDialog
import util.ViewUtils

class MoneySavedActivity : HiltActivity(), MoneySavedItemListener {

    /**
     * Assigned at the start of onCreate. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMoneySavedBinding
    val viewModel by viewModels<MoneySavedViewModel>()
    /**
     * Created lazily on first access, so the isShowing check in onDestroy builds it even if it was
     * never shown.
     */
    val helper by lazy {
        ProgressController(this)
    }
    /**
     * The item callbacks and updateMessage read this field, so they depend on onCreate having
     * assigned it.
     */
    lateinit var adapter: MoneySavedAdapter
    private lateinit var layoutManager: LinearLayoutManager

    companion object {
        const val UNSET_INDEX = 0
    }

    /**
     * Moves one page back and ignores position 0. From position 3 it scrolls to 2 and sets the
     * message for item 2.
     */
    override fun onPreviousItem(position: Int) {
        if (position > 0 && adapter.items.size > position - 1) {
            binding.rvMoneySaved.smoothScrollToPosition(position - 1)
            updateMessage(position - 1)
        }
    }

    /**
     * Picks the text from the item at position. A magicBagCount of 0 gives the no-saved message,
     * and any other count gives the estimate message. A negative position leaves the text
     * unchanged.
     */
    fun updateMessage(position: Int) {

        if (position >= 0) {
            if (adapter.items[position].magicBagCount == 0) {
                binding.message.text = getString(R.string.money_saved_no_magic_saved)
            } else {
                binding.message.text = getString(R.string.money_saved_estimate_message)
            }
        }
    }

    /**
     * Moves one page forward only when that item exists. With 5 items, position 3 goes to 4, but
     * position 4 does nothing.
     */
    override fun onNextItem(position: Int) {
        if (adapter.items.size > position + 1) {
            binding.rvMoneySaved.smoothScrollToPosition(position + 1)
            updateMessage(position + 1)
        }
    }

    /**
     * When other activities sit below this one in the task, default back handling applies. As the
     * task root, it shows an exit sheet instead.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            val exitDialog = ExitDialog(this)
            exitDialog.kind = ExitDialog.InfoSheetKind.DISCOVER
            exitDialog.isCancelable = true
            exitDialog.show()
        }
        // Both branches then apply the slide animation and call finish.
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating first means setContentView and every later binding access use the same view
        // tree.
        binding = ActivityMoneySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)

        // observe money saved states
        viewModel.moneySavedState.observeChanges(this, MoneySavedStateObserver(this))

        // observe loading state
        viewModel.loadingState.observe(this, SwitchLiveDataObserver(this, 16))

        // observe events
        viewModel.events.observeChanges(this, EventObserver(this))

        // set listeners
        (binding.toolbar.backButton as ImageButton).setOnClickListener(ClickActionListener(this, 8))
        binding.btnNoMagicBagsSaved.setOnClickListener(ViewClickListener(this, 10))
        binding.rvMoneySaved.addOnScrollListener(ScrollListener(this))

        (binding.toolbar.title as TextView).text = getString(R.string.money_saved_toolbar_title)
        (binding.bottomNav.title as TextView).text = getString(R.string.money_saved_total_savings)
        (binding.bottomNav.icon as ImageView).setImageResource(R.drawable.ic_impact_money_saved)
        (binding.bottomNav.value as TextView).text = FeatureFlags.formatPrice(
            AppSettings2.instance.getUser().moneySaved,
            1
        )
        adapter = MoneySavedAdapter(this)
        binding.rvMoneySaved.setHasFixedSize(false)
        // With reverseLayout set to true, item 0 sits at the trailing edge, so higher positions
        // extend away from it.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        binding.rvMoneySaved.layoutManager = layoutManager
        // Snapping makes each fling settle on a single item, which matches the one-step moves in
        // onPreviousItem and onNextItem.
        PagerSnapHelper().attachToRecyclerView(binding.rvMoneySaved)
        binding.rvMoneySaved.adapter = adapter
        // Called after every observer is registered, so the posted results reach them.
        viewModel.loadData()
        viewModel.analytics.trackEvent(AnalyticsEvent.SCREEN_MONEY_SAVED)
        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops the progress dialog from outliving the activity's window.
        if (helper.isShowing) helper.dismiss()
    }
}

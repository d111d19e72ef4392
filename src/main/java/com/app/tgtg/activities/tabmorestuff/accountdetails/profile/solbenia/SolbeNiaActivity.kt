/*
 * Shows the hidden-stores list. onCreate inflates the binding and sets the starting visibility:
 * loading is shown, while the list, empty view, unlock button and edit icon are hidden. It wires
 * the buttons and the adapter's open, unlock and remove callbacks to objects built with this
 * activity, then observes four SolbeNiaViewModel streams. Loading is requested last, after every
 * observer is attached. A toast confirms an unlock when the intent carries SHOW_UNLOCK_SUCCESS set
 * to true.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.solbenia.ui.HiddenStoresObserver
import app.solbenia.ui.LoadingObserver
import app.solbenia.ui.OpenStoreAction
import app.solbenia.ui.RemoveStoreAction
import app.solbenia.ui.UnlockStoreAction
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.solbenia.ui.UnlockResultCallback
import com.app.tgtg.R
import app.databinding.SolbeNiaBinding
import app.listeners2.ClickDispatcher
import app.navigation.AppHelpers
import app.checkout.ResultObserver2
import app.solbenia.ui.BackClickAction
import stores.HiddenStoresAdapter
import base.BaseActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.SolbeNiaViewModel
import stores.UnlockClickAction
import app.checkout.address.ToastBuilder
import util.setStatusBarColor

class SolbeNiaActivity : BaseActivity() {

    lateinit var binding: SolbeNiaBinding
    lateinit var adapter: HiddenStoresAdapter
    private lateinit var layoutManager: SolbeNiaLayoutManager

    /**
     * Scoped to this activity's viewModelStore, so the same SolbeNiaViewModel survives
     * configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        SolbeNiaViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    val viewModel: SolbeNiaViewModel
        get() = viewModelLazy.value

    /**
     * Registered as a field initializer, which runs before the activity starts, as the activity
     * result API requires; UnlockResultCallback receives the outcome.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        UnlockResultCallback(this)
    )

    /**
     * A task-root activity shows the exit dialog instead of the default back handling; on both
     * paths the slide transition is then set and finish() runs.
     */
    override fun onBackPressed() {
        if (isTaskRoot) AppHelpers.showExitDialog(this)
        else super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SolbeNiaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            window.setStatusBarColor(this@SolbeNiaActivity, android.R.color.white)

            toolbar.tvToolbarTitle.setText(R.string.hidden_stores_toolbar_title)

            loadingView.visibility = View.VISIBLE
            noItems.visibility = View.GONE
            btnUnlockStore.visibility = View.GONE

            AppHelpers.setOnClickAction(btnUnlockStore, UnlockClickAction(this@SolbeNiaActivity))
            AppHelpers.setOnClickAction(toolbar.ivToolbarBack, BackClickAction(this@SolbeNiaActivity))
        }

        // Each adapter callback is an action object built on this activity.
        adapter = HiddenStoresAdapter(this).apply {
            onStoreClick = OpenStoreAction(this@SolbeNiaActivity)
            onUnlockClick = UnlockStoreAction(this@SolbeNiaActivity)
            onFavouriteClick = RemoveStoreAction(this@SolbeNiaActivity)
        }

        binding.itemList.adapter = adapter

        layoutManager = SolbeNiaLayoutManager(this)
        binding.apply {
            // Starts GONE alongside the empty view and unlock button, while loadingView shows.
            itemList.visibility = View.GONE
            itemList.adapter = adapter
            itemList.layoutManager = layoutManager
            itemList.addItemDecoration(ItemSpacingDecoration())
            itemList.itemAnimator = DefaultItemAnimator()
        }

        // The edit icon starts hidden; its clicks go to ClickDispatcher with this activity and the
        // number 7.
        binding.toolbar.ivToolbarEdit.apply {
            visibility = View.GONE
            setImageResource(R.drawable.ic_pen_light_icon)
            setOnClickListener(ClickDispatcher(this@SolbeNiaActivity, 7))
        }

        val observer = HiddenStoresObserver(binding, this)

        val refreshObserver = LoadingObserver(binding, this)

        val resultObserver = ResultObserver2(this, 6)

        viewModel.run {
            getSolbeNia().observe(this@SolbeNiaActivity, observer)
            isLoading.observe(this@SolbeNiaActivity, refreshObserver)
            navigationEvent.observe(this@SolbeNiaActivity, resultObserver)
            // The edit button's tab (0 open, 1 delete) is the adapter's mode.
            selectedTab().observe(this@SolbeNiaActivity) { adapter.mode = it }
        }

        // getBooleanExtra returns false when the extra is missing, so the toast shows only when
        // the caller set it to true.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false)) {
            val toastBuilder = ToastBuilder(this)
            toastBuilder.setMessage(R.string.hidden_stores_unlock_succes_message)
            toastBuilder.prepare()
            toastBuilder.show()
        }

        onContentReady()

        // Called last so every observer above is already attached when loading starts.
        viewModel.loadSolbeNia()
    }

    // Adds fixed spacing below each list item
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Offsets are in pixels: 20 px below every item, the last one included, and zero on
            // the other sides.
            outRect.bottom = 20
        }
    }

    companion object {
        /** The state value a caller passes when it has none. */
        const val DEFAULT_STATE: Int = 0
    }
}

/*
 * Shows the user's past orders as a paged list grouped by month, with the data held in
 * OrderListViewModelNew. onCreate connects the view model's orders, loading and error streams to
 * their handlers and sets up the list. It then resets the paging state and loads the first page.
 * resetList clears currentPage, totalPages and isFetching so that loadData starts again from the
 * beginning. Swipe refresh and opening an order both lead back into that path.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import databinding.ActivityOrderListBinding
import extensions.observeResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.AppHelpers
import model.CallResult
import base.BaseActivity
import app.orderlist.ErrorHandlerFunction
import app.orderlist.ItemClickCallback
import app.orderlist.MonthlyOrdersAdapter
import app.orderlist.OrderListLoadedFunction
import app.orderlist.OrderListScrollListener
import app.checkout.address.ProgressController
import app.db.dao.UserSession
import app.settings.AppSettings2 as AppSettings
import util.ExitDialog
import util.ViewUtils

class OrderListActivity : BaseActivity(), ItemClickCallback {
    lateinit var binding: ActivityOrderListBinding
    val viewModel by viewModels<OrderListViewModelNew>()
    lateinit var adapter: MonthlyOrdersAdapter
    lateinit var layoutManager: OrderListLayoutManager
    val navigationHelper by lazy { ProgressController(this) }

    /**
     * If an order screen finishes with RESULT_OK, the list is rebuilt from the first page. Any
     * other result leaves the list as it was.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                resetList()
                loadData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)
        // Loaded pages go to OrderListLoadedFunction. The isLoading stream shows or hides the
        // full-screen progress overlay on the root view.
        viewModel.ordersResult.observeResource(this, OrderListLoadedFunction(this))
        viewModel.isLoading.observe(this) { if (it) navigationHelper.show(binding.root) else navigationHelper.hide() }
        viewModel.resultState.observeResource(this, ErrorHandlerFunction(this, viewModel))
        with(binding) {
            toolbar.backButton.setOnClickListener { onBackPressed() }
            swipeRefreshLayout.setOnRefreshListener { refreshList() }
            layoutManager = OrderListLayoutManager(this@OrderListActivity)
            rvOrders.layoutManager = layoutManager
            rvOrders.addOnScrollListener(OrderListScrollListener(this@OrderListActivity))
            // The toolbar title and the count label wording depend on the session's
            // showManufacturerItems setting.
            if (UserSession.instance.userSettings.showManufacturerItems) {
                binding.toolbar.titleText.text =
                    getString(R.string.mnu_order_bags_saved_title)
                binding.bottomNav.orderCountLabel.text =
                    getString(R.string.mnu_order_list_order_count)
            } else {
                binding.toolbar.titleText.text =
                    getString(R.string.order_list_toolbar_title_new)
                binding.bottomNav.orderCountLabel.text =
                    getString(R.string.order_list_total)
            }
            binding.bottomNav.bagIcon.setImageResource(R.drawable.ic_impact_bags_saved)
            binding.bottomNav.magicBagCount.text = AppSettings.current.impact.magicBagCount.toString()

            adapter = MonthlyOrdersAdapter(this@OrderListActivity, ArrayList())
            rvOrders.setHasFixedSize(true)
            rvOrders.adapter = adapter
        }
        // The reset has to run before loadData so the first request is sent with a null page and
        // uses the overlay, not a footer.
        resetList()
        loadData()
        viewModel.tracker.trackScreen(AnalyticsEvent.SCREEN_ORDER_LIST)
        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the overlay if a load was still showing it when the screen went away.
        if (navigationHelper.isShowing) {
            navigationHelper.hide()
        }
    }

    /**
     * Ends both loading indicators: the pull-to-refresh spinner and the footer row.
     */
    fun stopLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.removeLoadingFooter()
    }

    fun showError(result: CallResult) {
        navigationHelper.hide()
        binding.rvOrders.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(result)
    }

    /**
     * Setting totalPages to null marks the next load as a first page, so loadData adds no footer
     * and loadOrders shows the overlay.
     */
    private fun resetList() {
        binding.rvOrders.scrollToPosition(0)
        adapter.clear()
        viewModel.apply {
            currentPage = null
            totalPages = null
            isFirstLoad = false
            isFetching = false
        }
    }

    private fun refreshList() {
        resetList()
        loadData()
    }

    private fun loadData() {
        viewModel.isFetching = true

        // A known totalPages means an earlier page has already loaded, so later pages show a
        // footer row instead of the overlay.
        if (viewModel.totalPages != null) {
            adapter.addLoadingFooter()
        }

        launch(Dispatchers.IO) {
            // If starting the load throws, the spinner and the footer are cleared.
            try {
                viewModel.loadOrders()
            } catch (e: Throwable) {
                stopLoading()
            }
        }
    }

    override fun onOrderClicked(order: Order) {
        Analytics.instance.trackEvent(
            AnalyticsEvent.ACTION_SEE_ORDER, mapOf(
                "Source" to "Order_List",
                "Manufacturers_Item" to ("MANUFACTURER" == order.orderType)
            )
        )
        AppHelpers.INSTANCE.openOrder(this, order, resultLauncher)
    }

    override fun onBackPressed() {
        // When this screen is the task's only one, an exit dialog that clears the task replaces
        // the default back action. Either way, the slide animation and finish follow.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            ExitDialog(this).apply {
                kind = ExitDialog.InfoSheetKind.DISCOVER
                clearTask = true
            }.show()
        }
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

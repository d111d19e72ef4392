/*
 * Shows one manufacturer order, identified by the ORDERID intent extra. The view model fetches the
 * order, and this activity observes its order and error live data. The order list is fed a
 * reminder card and a status card. The state helpers flip cancellationAvailable, which the screen
 * analytics event reports. A time-change receiver registered in onStart forwards clock and zone
 * changes to the view model, while onResume refreshes the order and tracks the screen.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.order

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderState
import databinding.OrderViewManufacturerBinding
import observers.ObserverAdapter as EventObserver
import base.BaseActivity
import manufacturerorder.OrderEventHandler
import manufacturerorder.ReminderAdapter
import app.order.reminder.OrderReminderCard as ReminderCard
import app.order.reminder.OrderCardBase as OrderCard
import app.order.status.ManufacturerOrderStatusCard as OrderInfoCard
import app.checkout.address.ProgressController
import util.ViewUtils
import extensions.click

class ManufacturerOrderActivity : BaseActivity() {

    /**
     * Passed to trackOrderScreen on every resume; while it is null, nothing is tracked.
     */
    var lastState: String? = null
    var orderState: OrderState? = null
    /**
     * Assigned only when the ORDERID extra is present; trackOrderScreen reads it, so tracking
     * requires that path to have run.
     */
    lateinit var orderId: String
    lateinit var binding: OrderViewManufacturerBinding
    var cancellationAvailable = false

    /**
     * Each card is built on first use and then reused, so repeated submitItems calls pass the same
     * card objects.
     */
    private val listenerLazy = lazy { ReminderCard(this) }
    private val viewLazy = lazy { OrderInfoCard(this) }
    /**
     * Scoped to this activity's ViewModelStore, so the view model survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(OrderViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    private val notifierLazy = lazy { ProgressController(this) }
    @JvmField
    var adapter = ReminderAdapter()
    /**
     * A single instance, registered in onStart and unregistered in onDestroy.
     */
    private var timeChangeReceiver = TimeChangeReceiver()

    fun applyPadding() {
        // Adds 16 dp, converted to pixels, on the left and right only.
        binding.ordersRecycler.setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0)
    }

    fun enableCancellation() {
        // This and disableCancellation submit the same two-card list, reminder first, and differ
        // only in the flag.
        cancellationAvailable = true

        adapter.submitItems(listOf<OrderCard>(getListener(), viewLazy.value))
    }

    fun disableCancellation() {
        cancellationAvailable = false

        adapter.submitItems(listOf<OrderCard>(getListener(), viewLazy.value))
    }

    /** The order's status card, the one the order observer (TaggedObserver case 7) lists alone. */
    fun statusCard(): OrderCard = viewLazy.value

    /** An active order: both cards, with cancellation offered. */
    fun showActiveState() = enableCancellation()

    /** A redeemed or refunded order: the list keeps the cards the observer set, without cancellation. */
    fun showCollectedState() {
        // Leaves the adapter's list as it is; only the flag and the padding change.
        cancellationAvailable = false
        applyPadding()
    }

    /** A shipped or delivered order: both cards, without cancellation. */
    fun showClosedState() = disableCancellation()

    fun trackOrderScreen(orderState: String?) {
        if (orderState == null) {
            return
        }

        // Collapses the state name into two labels: for example, "FULLY_REFUNDED" maps to
        // "REFUNDED_OR_CANCELLED", while any other string, including an unrecognised one, maps to
        // "PURCHASED".
        val state = when (orderState) {
            OrderState.REFUNDED_OR_CANCELLED.name,
            OrderState.CANCELLED.name,
            OrderState.FAILED.name,
            OrderState.PARTIAL_REFUND_INITIATED.name,
            OrderState.PARTIALLY_REFUNDED.name,
            OrderState.FULL_REFUND_INITIATED.name,
            OrderState.FULLY_REFUNDED.name,
            OrderState.ABORTED.name,
            OrderState.USER_ABORTED.name -> "REFUNDED_OR_CANCELLED"

            else -> "PURCHASED"
        }

        // Notification permission and the cancellation flag are read when the event fires, so they
        // reflect the moment of tracking.
        val parameters = hashMapOf(
            "State" to state,
            "Swipe_Active" to false,
            "Notification_Enabled" to NotificationManagerCompat.from(this).areNotificationsEnabled(),
            "Order_Id" to orderId,
            "Cancellation_Available" to cancellationAvailable,
            "Manufacturers_Item" to true
        )

        Analytics.trackEvent(AnalyticsEvent.SCREEN_ORDER, parameters)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When request 1000 returns 1002, the same code is passed on to this activity's caller,
        // and the activity closes through onBackPressed so the slide animation still plays.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()


        // Called after super so these animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = window
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)

        binding = OrderViewManufacturerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title.text = getString(R.string.order_toolbar_title)
        binding.toolbar.ivToolbarBack.click { onBackPressed() }

        when {
            intent.hasExtra("ORDERID") -> {
                // Fails with !! if the extra exists but holds no string.
                orderId = intent.getStringExtra("ORDERID")!!

                // The fetch starts before the observers are attached; LiveData hands the latest
                // value to an observer once it becomes active, so the result still arrives.
                getViewModel().fetchOrder(orderId)
                val model = getViewModel()
                model.orderLiveData.observe(this, com.adyen.checkout.issuerlist.TaggedObserver(this, 7))
                model.errorLiveData.observe(this, EventObserver(OrderEventHandler(this)))
                onContentReady()
            }

            else -> {
                // Without an order id, no observers are attached and onContentReady is skipped;
                // the activity just closes.
                Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
                finishAfterTransition()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The receiver is only registered once onStart has run
        try {
            unregisterReceiver(timeChangeReceiver)
        } catch (e: IllegalArgumentException) {
        }

        // Creates the progress controller if it was never used, then dismisses it.
        getNotifier().dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one, right after onCreate's fetch.
        getViewModel().refreshOrder()

        trackOrderScreen(lastState)
    }

    override fun onStart() {
        super.onStart()

        // Listens for a manual time set, a time-zone change and a date change.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        registerReceiver(timeChangeReceiver, filter)
    }

    fun getNotifier(): ProgressController {
        return notifierLazy.value
    }

    fun getListener(): ReminderCard {
        return listenerLazy.value
    }

    fun getViewModel(): OrderViewModel {
        return viewModelLazy.value
    }

    private inner class TimeChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, data: Intent?) {
            Toast.makeText(context, "time change " + data?.action, Toast.LENGTH_SHORT).show()

            // Each of the three actions triggers the same view model call.
            getViewModel().onTimeChanged()
        }
    }
}

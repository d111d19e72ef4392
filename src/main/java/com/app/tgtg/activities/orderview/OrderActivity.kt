/*
 * Shows one order whose id arrives in the ORDERID extra. onCreate asks OrderViewModel to fetch it
 * and observes the view model's view state, order and error LiveData through observer objects
 * built with this activity. onResume refreshes the order on every return and, once stateLabel is
 * set, logs a screen event. onStart registers a receiver for clock, time-zone and date changes
 * that launches TimeChangeCoroutine on the view model, and onDestroy unregisters it. Hiding the
 * bottom sheet first animates the list's bottom padding down to zero, then hides the sheet.
 */
package com.app.tgtg.activities.orderview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.checkout.DispatchingConsumer
import app.checkout.SwitchLiveDataObserver
import app.checkout.address.ProgressController
import app.order.reminder.MapCard
import app.order.reminder.RateOrderCard
import app.order.reminder.OrderReminderCard
import app.order.reminder.OrderStatusView
import app.order.reminder.Presenter
import app.order.reminder.UpsellCard
import app.order.reminder.WhatsNextCard
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extensions.setOnClickAction
import util.SimpleAnimatorListener as AnimatorListener
import util.ViewUtils
import analytics.Analytics
import analytics.AnalyticsEvent
import app.contactus.ContactUsEntryData
import app.settings.AppSettings2
import base.BaseActivity
import orderflow.FetchUserCoroutine
import orderflow.TimeChangeCoroutine
import orderflow.TooltipDismisser
import orderflow.ViewLauncher
import observers.ObserverAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class OrderActivity : BaseActivity() {

    /**
     * Each card and helper below is built with this activity on first use, so none of them exists
     * until something reads it.
     */
    val navigator by lazy {
        UpsellCard(this)
    }
    val presenter by lazy {
        OrderStatusView(this)
    }
    val resultHelper by lazy {
        WhatsNextCard(this)
    }
    val swipeHelper by lazy {
        Presenter(this, this)
    }
    private val notificationView by lazy {
        OrderReminderCard(this)
    }
    // The pickup-place and rating cards the order observer (TaggedObserver case 8) adds.
    @JvmField
    val mapCard = lazy { MapCard(this) }
    @JvmField
    val rateCard = lazy { RateOrderCard(this) }
    /**
     * The view model lives in this activity's ViewModelStore, so it survives configuration
     * changes; it is created on the first getOrderViewModel() call.
     */
    private val viewModelProvider: ViewModelLazy<OrderViewModel> = ViewModelLazy(
        OrderViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * onDestroy calls hide() on this, which builds it at that point if nothing read it before.
     */
    val analytics by lazy {
        ProgressController(this)
    }
    @JvmField
    val viewLauncher: ViewLauncher = ViewLauncher()

    // Set by the tooltip's fade-in end action (TooltipShownAction kind 5); the next touch dismisses it.
    var tooltipShown = false
    private var countdownTimer: CountDownTimer? = null
    private var refreshTimer: CountDownTimer? = null
    private var swipeProgress: Int = 0
    private var swipeActive: Boolean = false

    private var sheetState: Int = 0
    private var needsNotificationCheck: Boolean = false
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    @JvmField
    var stateLabel: String? = null
    @JvmField
    var orderStatus: OrderState? = null
    private var pendingCollect: Boolean = false

    // Read and set by the order observer (TaggedObserver case 8).
    @JvmField
    var pickupStarted: Boolean = false
    @JvmField
    var countdownActive: Boolean = false
    @JvmField
    var canRedeem: Boolean = false
    @JvmField
    var pickupTimer: CountDownTimer? = null
    @JvmField
    var redeemTimer: CountDownTimer? = null

    /**
     * Set only when the intent carries ORDERID; otherwise the activity finishes without it.
     */
    lateinit var orderId: String

    private val timeChangeReceiver: BroadcastReceiver = TimeChangeReceiver()
    /**
     * Lets onDestroy unregister only a receiver that onStart actually registered, since
     * unregistering an unknown receiver throws IllegalArgumentException.
     */
    private var timeChangeReceiverRegistered: Boolean = false

    companion object {
        const val INITIAL_FLAG: Int = 0

        /**
         * Needs a loaded order, because the unchecked cast throws when orderLiveData holds null.
         * Fades the tap-to-collect view out over 250 ms and hands the order id to
         * DispatchingConsumer only when that fade ends.
         */
        fun animateToCollect(activity: OrderActivity) {
            Analytics.trackEvent(AnalyticsEvent.ACTION_COLLECTION_ACTIVATED)
            val orderID = (activity.getOrderViewModel().orderLiveData.value as Order).orderId
            val slideAnimator = activity.findViewById<LinearLayout>(R.id.tapToCollectView).animate()
                .alpha(0f)
                .setDuration(250L)
            val slideListener: Animator.AnimatorListener = AnimatorListener().apply {
                onEnd = { DispatchingConsumer(activity, orderID, 2).accept(null) }
            }

            slideAnimator.setListener(slideListener).start()
        }

    }

    // Notified when the device time, time zone or date changes.
    private inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Shows a short toast (duration 0) that names the received broadcast action.
            val text = "time change ${intent?.getAction()}"
            android.widget.Toast.makeText(context, text, 0).show()

            val viewModel = getOrderViewModel()
            // Runs in viewModelScope, so the work is tied to the view model's life rather than to
            // this receiver call.
            viewModel.viewModelScope.launch(block = TimeChangeCoroutine(viewModel, null))
        }
    }

    /**
     * Animates the list's bottom padding from originHeight to targetHeight over 250 ms and keeps
     * 16 dp on each side. For example, 300 to 0 closes the gap left for the sheet.
     */
    fun animateSheetHeight(originHeight: Int, targetHeight: Int) {
        ValueAnimator.ofInt(originHeight, targetHeight).apply {
            addUpdateListener { valueAnimator ->
                findViewById<RecyclerView>(R.id.rvOrder).setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), valueAnimator.animatedValue as Int)
            }
            setDuration(250L)
            start()
        }
    }

    fun hideBottomSheet() {
        animateSheetHeight(bottomSheetBehavior.peekHeight, 0)
        // The 500 ms delay lets the 250 ms padding animation finish before the sheet disappears.
        // The sheet is made hideable first because the behavior only accepts STATE_HIDDEN on a
        // hideable sheet.
        Handler().postDelayed({
            bottomSheetBehavior.setHideable(true)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }, 500L)
    }

    fun getOrderViewModel() = viewModelProvider.value

    /** A redeemed order whose collection changed: the bottom sheet goes away. */
    fun showCollectedState() = hideBottomSheet()

    /** A closed order (redeemed or refunded): no countdown runs any more and the list loses its sheet padding. */
    fun onOrderClosed() {
        // Cancelling before clearing keeps both countdowns from firing after the order closes, and
        // the null fields show later code that no timer runs.
        pickupTimer?.cancel()
        redeemTimer?.cancel()
        pickupTimer = null
        redeemTimer = null
        applyListPadding()
    }

    /**
     * Holds one view per id for findCachedView; the layout is set only once in onCreate, so cached
     * views stay valid.
     */
    private val viewCache = HashMap<Int, View>()

    /** The view with [id] in this screen, looked up once. */
    fun findCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }


    fun openContactUs() {
        // Does nothing until an Order has been loaded.
        val order = getOrderViewModel().orderLiveData.value as? Order ?: return
        val entryData = ContactUsEntryData(order)
        val intent = Intent(this@OrderActivity, ContactUsActivity::class.java).apply {
            putExtra("entryData", entryData)
        }
        // onActivityResult checks for request code 1000 to pick up the contact screen's result.
        startActivityForResult(intent, 1000)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Uses the same side padding as animateSheetHeight but leaves no bottom gap.
     */
    fun applyListPadding() {
        findViewById<RecyclerView>(R.id.rvOrder).setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0)
    }


    /**
     * Gives today's date in the default time zone at the given hour and minute, with seconds set
     * to zero. For example, buildTime(18, 30) gives today at 18:30:00.
     */
    fun buildTime(hour: Int, minutes: Int): Date = Calendar.getInstance().apply {
        timeZone = TimeZone.getDefault()
        set(Calendar.SECOND, 0)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minutes)
    }.time


    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Only the first touch after the tooltip appears starts its dismissal, and clearing the
        // flag first keeps later touches from repeating it. The touch itself always goes on to
        // super.
        if (tooltipShown) {
            tooltipShown = false
            val slideAnimator = findViewById<LinearLayout>(R.id.tooltip).animate()
                .alpha(0f)
                .yBy(-ViewUtils.dpToPx(16).toFloat())
                .setDuration(250L)
            val slideListener: Animator.AnimatorListener = AnimatorListener().apply {
                onEnd = TooltipDismisser(this@OrderActivity, 0)
            }

            slideAnimator.setListener(slideListener)
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 1002 result from the contact screen opened with 1000 is passed on to this screen's
        // caller, and this screen closes as well.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so that the reverse slide replaces the default close animation.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(window, this, R.color.background_beige)
        setContentView(R.layout.order_view_container)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.order_toolbar_title)
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickAction { onBackPressed() }
        // Assigned before the view model work below, so anything that work triggers finds
        // bottomSheetBehavior initialised.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<CoordinatorLayout>(R.id.orderBottomSheet))
        if (intent.hasExtra("ORDERID")) {
            // hasExtra only checks the key, so a missing string value makes the non-null assertion
            // throw.
            orderId = intent.getStringExtra("ORDERID")!!
            val viewModel = getOrderViewModel()
            viewModel.fetchOrder(orderId)

            getOrderViewModel().apply {
                // Each observer is bound to this activity's lifecycle, so it gets updates only
                // while the activity is started and is removed on destroy.
                viewState.observe(this@OrderActivity, SwitchLiveDataObserver(this@OrderActivity, 10))
                orderLiveData.observe(this@OrderActivity, com.adyen.checkout.issuerlist.TaggedObserver(this@OrderActivity, 8))
                errorLiveData.observe(this@OrderActivity, ObserverAdapter(FetchUserCoroutine(this@OrderActivity)))
            }

            onContentReady()
        } else {
            // Duration 1 is a long toast; the screen then closes because it has no order to show.
            android.widget.Toast.makeText(this, R.string.error_no_order, 1).show()
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeChangeReceiverRegistered) {
            unregisterReceiver(timeChangeReceiver)
            timeChangeReceiverRegistered = false
        }
        analytics.hide()
    }

    override fun onResume() {
        super.onResume()
        // The notification card is set up again only when the stored Play-services flag is true,
        // and it receives the current notification permission state.
        if (needsNotificationCheck) {
            val appSettings2 = AppSettings2.appsettings
            if (appSettings2.getBoolean("_googlePlayAvailable", false)) {
                notificationView.setupView(NotificationManagerCompat.from(this).areNotificationsEnabled())
            }
        }
        // Reloads the order on every resume, so changes made while the user was away appear.
        getOrderViewModel().refreshOrder()
        stateLabel?.let { state ->
            val notificationsAreEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // "Manufacturers_Item" is always sent as false from here.
            val analyticsMap = hashMapOf(
                "State" to state,
                "Swipe_Active" to swipeActive,
                "Notification_Enabled" to notificationsAreEnabled,
                "Order_Id" to orderId,
                "Manufacturers_Item" to false
            )
            Analytics.trackEvent(AnalyticsEvent.SCREEN_ORDER, analyticsMap)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on each start and removed only in onDestroy.
        registerReceiver(
            timeChangeReceiver,
            IntentFilter().apply {
                addAction("android.intent.action.TIME_SET")
                addAction("android.intent.action.TIMEZONE_CHANGED")
                addAction("android.intent.action.DATE_CHANGED")
            }
        )
        timeChangeReceiverRegistered = true
    }
}

/*
 * Shows a manufacturer item's details screen and hosts the checkout and payment flows started from
 * it. onCreate inflates the binding and hooks view-model LiveData and click listeners to
 * dispatcher objects. It then starts loading the item and, when the launch intent asks, reopens a
 * payment fragment from stored pending-payment data. Payment SDK callbacks, activity results and
 * returning intents are passed to the fragment registered under PAYMENT_TAG, and do nothing when
 * no such fragment exists. onDestroy clears the stored pending payment.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.viewModels
import app.callbacks.SwitchingCallback
import app.checkout.ActivityObserver
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment
import app.checkout.CheckoutFragment as EmbeddedCheckoutFragment
import app.checkout.MultiClickListener
import app.checkout.SwitchLiveDataObserver
import app.checkout.ViewClickListener
import app.listeners3.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.ThreeDSecureListener as b4_2
import com.braintreepayments.api.PaymentMethodNonce as g2_2
import com.braintreepayments.api.VenmoAccountNonce as m3_2
import com.braintreepayments.api.VenmoListener as v2_2
import com.braintreepayments.api.GooglePayListener as z0_2
import com.braintreepayments.api.ThreeDSecureResult as z2_2
import databinding.ManufacturerItemDetailsBinding
import app.checkout.address.ProgressController
import payment.PaymentSheet
import app.checkout.address.WaitingThirdPartyDialog
import observers.EventObserver as EventSubscriber
import app.itemlist.ManufacturerItemDetailsActivityBase
import app.itemlist.MotionElevationHandler
import app.itemlist.MotionProgressHandler
import app.itemlist.TranslationUpdateListener
import app.listeners2.ObserverDispatcher
import app.listeners2.ViewEventObserver
import payment.PaymentSheetListener as PaymentCallback
import app.settings.AppSettings2 as AppSettings
import app.settings.loadPendingPayment
import app.settings.savePendingPayment
import util.ExitDialog
import util.HomeScreenNavigation as MainScreenNavigator
import util.TransitionListenerAdapter
import util.ViewUtils
import navigation.ReceiptNavigator

/**
 * Implements the payment-sheet, third-party-cancel and payment callback interfaces so SDK results
 * land in this activity and can be relayed to the checkout fragment.
 */
class ManufacturerItemDetailsActivity : ManufacturerItemDetailsActivityBase(),
        PaymentSheet.PaymentFragmentListener,
        WaitingThirdPartyDialog.ThirdPartyCancelListener,
        PaymentCallback,
        z0_2,
        b4_2,
        v2_2 {

    val viewModel: ItemViewViewModel by viewModels()
    lateinit var binding: ManufacturerItemDetailsBinding

    /**
     * While null, onDetachedFromWindow has nothing to hide.
     */
    var redirectSession: ProgressController? = null

    /**
     * The three open methods differ only in the factory they call. Each shows the dialog under the
     * tag CHECKOUT, not PAYMENT_TAG, and passes REDIRECT_URL as the return address.
     */
    override fun openUserAbortedCheckout(item: Item?, integrationKey: String?) {
        CheckoutFragment.newUserAbortedInstance(item, integrationKey, REDIRECT_URL)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun openCheckoutWithFlag(item: Item?, integrationKey: String?, isGPayMethod: Boolean) {
        CheckoutFragment.newInstance(item, integrationKey, REDIRECT_URL, isGPayMethod)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun openCheckout(item: Item?, integrationKey: String?) {
        CheckoutFragment.newNoProviderInstance(item, integrationKey, REDIRECT_URL)
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Here EmbeddedCheckoutFragment is the import alias of app.checkout.CheckoutFragment. The
     * nullable cast and the isAdded check make this a no-op when no fragment holds PAYMENT_TAG or
     * it is no longer added.
     */
    override fun dismissPaymentFragment() {
        (supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?)?.takeIf { it.isAdded }?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google Pay request code is passed on; other results stop at the base class.
        if (requestCode == GOOGLE_PAY_REQUEST_CODE) {
            val paymentFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
            paymentFragment?.handleActivityResult(resultCode, data)
        }
    }

    /**
     * The Google Pay, 3-D Secure and Venmo callbacks each look up the PAYMENT_TAG fragment and
     * hand it either the result or, through a named argument, the error. With no such fragment the
     * result is dropped.
     */
    override fun onGooglePaySuccess(paymentMethodNonce: g2_2) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handlePaymentMethodNonce(paymentMethodNonce)
    }

    override fun onGooglePayFailure(error: Exception) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handlePaymentMethodNonce(error = error)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handleThreeDSecureResult(error = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: m3_2) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handleVenmoResult(venmoAccountNonce)
    }

    override fun onVenmoFailure(error: Exception) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handleVenmoResult(error = error)
    }

    override fun onThreeDSecureSuccess(threeDSecureResult: z2_2) {
        val checkoutFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
        checkoutFragment?.handleThreeDSecureResult(threeDSecureResult)
    }

    override fun onCancel(s: String?) {
        // Dismissal runs 500 ms later on the main thread rather than at once; the cancel string is
        // ignored.
        Handler(Looper.getMainLooper()).postDelayed({ dismissPaymentFragment() }, 500L)
    }

    override fun onResume() {
        super.onResume()
        // Before the item has loaded, no screen-open event is tracked from here.
        if(viewModel.isItemLoaded)
            viewModel.trackScreenOpened()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null && intent.hasExtra(ITEM_ID)) {
            // Reopen the screen with the new item
            finish()
            // finish() comes first so the restarted activity replaces this one, and the return
            // skips the payment handling below.
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            return
        }
        // setIntent stores the Braintree return before GooglePayFlow is called, so anything
        // reading this activity's intent sees the returned data.
        if (intent?.data != null && intent.data?.scheme == BRAINTREE_SCHEME) {
            viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val newFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
            setIntent(intent)
            newFragment?.GooglePayFlow()
        } else if (intent != null) {
            viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val newFragment = supportFragmentManager.findFragmentByTag(PAYMENT_TAG) as EmbeddedCheckoutFragment?
            newFragment?.redirectComponent()?.handleIntent(intent)
        }

    }

    override fun onBackPressed() {
        // With activities below this one, back works as usual. Either way, the left-to-right slide
        // is applied and the activity finishes.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            // Started as the only screen: open the main screen instead
            MainScreenNavigator(this).apply {
                destination = ExitDialog.InfoSheetKind.DISCOVER
                clearTask = true
            }.navigate()
        }
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set only on API levels above N_MR1, that is 26 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        binding = ManufacturerItemDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to false when the extra is absent, so ordinary launches skip the resume branch
        // below.
        val openPaymentFragment = intent.getBooleanExtra(OPEN_PAYMENT_FRAGMENT, false)

        viewModel.apply {
            // Each observer gets the activity plus an integer argument that its class interprets.
            // loading and notFound both pass 8 but use different observer classes.
            item.observe(this@ManufacturerItemDetailsActivity, ObserverDispatcher(this@ManufacturerItemDetailsActivity, 5))
            ready.observe(this@ManufacturerItemDetailsActivity, ActivityObserver(this@ManufacturerItemDetailsActivity, 6))
            loading.observe(this@ManufacturerItemDetailsActivity, ViewEventObserver(this@ManufacturerItemDetailsActivity, 8))
            notFound.observe(this@ManufacturerItemDetailsActivity, SwitchLiveDataObserver(this@ManufacturerItemDetailsActivity, 8))
        }

        // Click listeners
        binding.backButton.setOnClickListener(MultiClickListener(this, 4))
        binding.infoButton.setOnClickListener(ClickActionListener(this, 1))
        binding.actionButton.setOnClickListener(ViewClickListener(this, 5))
        // A paid parcel (the payment sheet's "payment" result) goes on to the success screen, as a bag does.
        supportFragmentManager.setFragmentResultListener("payment", this) { _, result ->
            ReceiptNavigator.showPurchaseSuccess(this, result.getString("orderId"), result.getInt("quantity"), true)
        }

        // Runs on every onCreate, so a recreated activity asks the view model to load the item
        // again.
        viewModel.loadItem()

        // Resume a payment flow that was in progress
        if (openPaymentFragment){
            val paymentData = AppSettings.loadPendingPayment()

            // The item id comes from the view model's saved state and may be null. The fragment is
            // shown under PAYMENT_TAG so the forwarding methods above can find it.
            EmbeddedCheckoutFragment.newInstance(
                paymentData.paymentId, paymentData.paymentType, paymentData.paymentData,
                paymentData.returnUrl, paymentData.extras, viewModel.savedStateHandle.get<String>(ITEM_ID)
            )
            .show(supportFragmentManager, PAYMENT_TAG)
        }

        val events = eventStream()
        val subscriber = EventSubscriber(SwitchingCallback(this, 4))
        // The subscriber is passed to addDisposable so it is tracked with the activity's other
        // disposables.
        events.subscribe(subscriber)
        addDisposable(subscriber)
        // One adapter relays each transition event to both the progress handler and the elevation
        // handler.
        binding.motionLayout.setTransitionListener(
            TransitionListenerAdapter(
                MotionProgressHandler(this), MotionElevationHandler(this)
            )
        )
    }

    /**
     * Requires item.value to be set, since the !! throws otherwise. The button becomes a disabled
     * label showing availability text, with no click listener.
     */
    fun updateActionButton() {
        binding.actionButton.apply {
            text = ViewUtils.availabilityText(this@ManufacturerItemDetailsActivity,
                viewModel.item.value!!, true)
            isEnabled = false
            setOnClickListener(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending payment data is cleared on every destroy, so the resume branch in onCreate can
        // only read what is saved after this point.
        AppSettings.savePendingPayment(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        redirectSession?.hide()
    }

    companion object {
        private const val PAYMENT_TAG = "EmbeddedPaymentFragment"
        private const val REDIRECT_URL = "adyencheckout://com.app.tgtg.itemview"
        private const val ITEM_ID = "item_id"
        private const val OPEN_PAYMENT_FRAGMENT = "resumePaymentFlow"
        /**
         * Compared against requestCode in onActivityResult.
         */
        private const val GOOGLE_PAY_REQUEST_CODE = 1245
        private const val BRAINTREE_SCHEME = "com.app.tgtg.itemview.braintree"

        /** The top translation the header starts from before insets arrive. */
        const val defaultValue = 0

        /**
         * Expanding animates from 0 to the details container's current height, and collapsing runs
         * from that height back to 0. For a 600 px container, expanding runs 0f to 600f over 250
         * ms, and each frame goes to TranslationUpdateListener. isFavorite is set to expand right
         * away, before the animation finishes.
         */
        fun animateHeight(activity: ManufacturerItemDetailsActivity, expand: Boolean) {
            (if (expand) ValueAnimator.ofFloat(
                0f,
                activity.binding.detailsContainer.height.toFloat()
            )
            else ValueAnimator.ofFloat(activity.binding.detailsContainer.height.toFloat(), 0f)).run {
                addUpdateListener(
                    TranslationUpdateListener(
                        activity,
                        this
                    )
                )
                duration = 250
                start()
            }
            activity.viewModel.isFavorite = expand
        }
    }
}

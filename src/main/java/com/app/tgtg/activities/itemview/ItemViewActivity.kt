/*
 * Shows one item's details and hosts its checkout and payment flow. onCreate inflates the binding,
 * attaches observers to the view model's LiveData streams, wires the buttons, and may reopen a
 * pending embedded payment. Checkout sheets are shown under the tag "CHECKOUT". The embedded
 * payment fragment uses the tag "EmbeddedPaymentFragment", and activity results, new intents and
 * the Braintree 3-D Secure, Google Pay and Venmo callbacks find it by that tag and forward their
 * result; when no such fragment exists, the result is dropped. Shared state is the view model, the
 * binding and the optional progress controller; binding must be set in onCreate before any method
 * that touches views runs.
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.viewModels
import app.checkout.ActivityObserver
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.CheckoutFragment as EmbeddedPaymentFragment
import app.itemview.ui.ItemLoadedObserver
import app.checkout.SwitchLiveDataObserver
import app.checkout.ViewClickListener
import com.app.tgtg.R
import app.databinding.ItemDetailViews
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.ThreeDSecureListener as b4_2
import com.braintreepayments.api.VenmoListener as v2_2
import com.braintreepayments.api.GooglePayListener as z0_2
import kotlinx.coroutines.launch
import app.listeners.CallbackDispatcher
import payment.PaymentSheetListener as CheckoutLauncher
import app.listeners2.ObserverDispatcher
import app.listeners2.ViewEventObserver
import app.listeners2.ViewStateObserver
import payment.PaymentSheet
import app.checkout.address.ProgressController
import app.checkout.address.WaitingThirdPartyDialog
import app.settings.AppSettings2 as AppSettings
import app.settings.getPendingPayment
import observers.EventObserver as ConsumerSubscriber
import app.itemview.ui.AnimationUpdateListener
import base.BaseActivity
import app.itemview.ui.ClickListener
import ui.TransitionEndListener
import ui.TransitionStartListener
import util.ExitDialog
import util.TransitionListenerAdapter as MotionListener
import util.ViewUtils
import navigation.ReceiptNavigator

class ItemViewActivity : BaseActivity(), PaymentSheet.PaymentFragmentListener,
    WaitingThirdPartyDialog.ThirdPartyCancelListener, CheckoutLauncher, z0_2, b4_2,
    v2_2 {

    /**
     * Hidden in onDetachedFromWindow; the safe call there skips it while it is null.
     */
    var disposable: ProgressController? = null

    val viewModel: ItemViewViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemDetailViews

    /**
     * Animates between zero and the current height of bottomStatus over 250 ms and records the new
     * open state in viewModel.isFavorite. For example, with a height of 120 px, opening runs 0f to
     * 120f and closing runs 120f to 0f.
     */
    fun animateHeight(isOpen: Boolean) {
        val animation = if (isOpen) {
            ValueAnimator.ofFloat(0f, binding.bottomStatus.height.toFloat())
        } else {
            ValueAnimator.ofFloat(binding.bottomStatus.height.toFloat(), 0f)
        }

        animation.addUpdateListener(AnimationUpdateListener(this, animation, 0))
        animation.duration = 250
        animation.start()
        viewModel.isFavorite = isOpen
    }

    /**
     * Results for other request codes are ignored here once super has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for this request code belong to the embedded payment flow
        if (requestCode == 1245) {
            val fragment =
                supportFragmentManager.findFragmentByTag(
                    "EmbeddedPaymentFragment"
                ) as EmbeddedPaymentFragment?
            if (fragment != null) {
                // With no embedded payment fragment attached, the result is discarded.
                fragment.handleActivityResult(resultCode, intent)
            }
        }
    }

    /**
     * When other activities sit below this one in the task, back behaves normally; when this is
     * the task root, the exit dialog is shown instead. In both cases the left-to-right slide is
     * applied and finish() is called.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    /**
     * Replaces the reserve button's label with the availability text for the current item, then
     * disables the button and removes its click listener. The !! throws if the item LiveData holds
     * no value yet.
     */
    fun updateButton() = with(binding) {
        reserveButton.text = ViewUtils.availabilityText(this@ItemViewActivity, viewModel.item.value!!, true)
        reserveButton.isEnabled = false
        reserveButton.setOnClickListener(null)
    }

    /**
     * Cancelable exit sheet of the DISCOVER kind, used only when back is pressed on the task root.
     */
    private fun showExitDialog() {
        val dialog = ExitDialog(this)
        dialog.kind = ExitDialog.InfoSheetKind.DISCOVER
        dialog.isCancelable = true
        dialog.show()
    }

    /**
     * Does nothing until an item has loaded; the item is read before launching, so the coroutine
     * works on the item present at click time.
     */
    fun onFavoriteClicked() {
        val item = viewModel.item.value ?: return

        launch {
            viewModel.itemAddedAsFavorite(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware acceleration is requested only on API levels above N_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // Inflated before any observer or listener below can reach the views.
        binding = ItemDetailViews.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to false when the launching intent has no such extra.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        // Each observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        viewModel.item.observe(this, ItemLoadedObserver(this))
        viewModel.ready.observe(this, ViewStateObserver(this, 2))
        viewModel.nearbyItems.observe(this, ObserverDispatcher(this, 1))
        viewModel.loading.observe(this, ActivityObserver(this, 2))
        viewModel.favorited.observe(this, ViewEventObserver(this, 2))
        viewModel.notFound.observe(this, SwitchLiveDataObserver(this, 3))

        binding.backButton.setOnClickListener(ViewClickListener(this, 1))
        binding.favoriteIcon.setOnClickListener {
            onFavoriteClicked()
        }

        binding.shareButton.setOnClickListener {
            viewModel.onShareClicked()
        }

        binding.reserveButton.setOnClickListener(ClickListener(this, 0))

        // A paid order (the payment sheet's "payment" result) goes on to the success screen.
        supportFragmentManager.setFragmentResultListener("payment", this) { _, result ->
            ReceiptNavigator.showPurchaseSuccess(this, result.getString("orderId"), result.getInt("quantity"))
        }

        // Loading starts only after every observer above is attached.
        viewModel.loadItem()
        // Rebuilds the embedded payment sheet from the pending payment in the settings, using the
        // item id from saved state, which may be null. The tag matches the lookups used by the
        // payment callbacks.
        if (resumePaymentFlow) {
            val appSettings = AppSettings.instance.getPendingPayment()
            val data = viewModel.savedStateHandle.get<String>("item_id")
            val checkoutFragment = EmbeddedPaymentFragment.newInstance(
                appSettings.paymentId,
                appSettings.paymentMethod,
                appSettings.paymentType,
                appSettings.paymentData,
                appSettings.paymentProvider,
                data
            )
            checkoutFragment.show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        // The subscriber forwards stream events to a CallbackDispatcher and is registered through
        // addDisposable.
        val events = eventStream()
        val subscriber = ConsumerSubscriber(CallbackDispatcher(this, 4))
        events.subscribe(subscriber)
        addDisposable(subscriber)

        // Combines the separate start and end listeners into the single listener that MotionLayout
        // accepts.
        binding.motionLayout.setTransitionListener(MotionListener(
            TransitionStartListener(this), TransitionEndListener(this)
        ))
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.hide()
    }

    /**
     * Branches are checked in order. An intent with "item_id" replaces this screen: the activity
     * finishes and relaunches with that intent. A Braintree-scheme URI goes to the browser-switch
     * handler. Any other non-null intent goes to the fragment's redirect component, and a null
     * intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when {
            intent != null && intent.hasExtra("item_id") -> {
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            intent?.data != null && intent.data?.scheme == "com.app.tgtg.itemview.braintree" -> {
                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val fragment =
                    supportFragmentManager.findFragmentByTag(
                        "EmbeddedPaymentFragment"
                    ) as EmbeddedPaymentFragment?
                setIntent(intent)
                fragment?.handleBrowserSwitchResult()
            }

            intent != null -> {
                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val fragment =
                    supportFragmentManager.findFragmentByTag(
                        "EmbeddedPaymentFragment"
                    ) as EmbeddedPaymentFragment?
                val redirectThreeDS = fragment?.redirectComponent
                // Skipped when the payment fragment or its redirect component is absent.
                redirectThreeDS?.handleIntent(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen opens are tracked only once the item has loaded, so a resume that happens before
        // loading records nothing here.
        if (viewModel.isItemLoaded) {
            viewModel.trackScreenOpened()
        }
    }

    /**
     * Shows the standard checkout sheet with the item, the source, the adyencheckout return URI
     * and the "fillerType" from saved state, which may be null.
     */
    override fun openCheckout(item: Item?, source: String?) {
        val fragment = EmbeddedCheckoutFragment.newInstance(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview",
            viewModel.savedStateHandle.get<String>("fillerType")
        )
        fragment.show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Same sheet and tag as openCheckout, built through the user-aborted factory and without the
     * fillerType value.
     */
    override fun openUserAbortedCheckout(item: Item?, source: String?) {
        EmbeddedCheckoutFragment.newUserAbortedInstance(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Same sheet and tag, with the flag passed to the FOMO factory.
     */
    override fun openCheckoutWithFlag(item: Item?, source: String?, showFomoSavedPrice: Boolean) {
        EmbeddedCheckoutFragment.newFomoInstance(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview",
            showFomoSavedPrice
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * A success with no embedded payment fragment present is ignored.
     */
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        fragment?.onThreeDSecureResult(threeDSecureResult)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        fragment?.onGooglePayResult(paymentMethodNonce)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment = supportFragmentManager.findFragmentByTag(
            "EmbeddedPaymentFragment"
        ) as EmbeddedPaymentFragment?
        if (fragment != null) {
            fragment.onVenmoResult(venmoAccountNonce)
        }
    }

    /**
     * Dismissal is posted to the main looper 500 ms later rather than run at once.
     */
    override fun onCancel(requestType: String?) {
        Handler(Looper.getMainLooper()).postDelayed({
            dismissPaymentFragment()
        }, 500)

    }

    /**
     * Failures go through the same fragment method as successes, passed as the named error
     * argument.
     */
    override fun onThreeDSecureFailure(error: Exception) {
        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        fragment?.onThreeDSecureResult(error = error)
    }

    override fun onVenmoFailure(error: Exception) {
        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        fragment?.onVenmoResult(error = error)
    }

    override fun onGooglePayFailure(error: Exception) {
        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        fragment?.onGooglePayResult(error = error)
    }

    /**
     * Returns early while the activity is finishing or destroyed, and dismisses the fragment only
     * while it is still added, so a second call does nothing.
     */
    override fun dismissPaymentFragment() {
        if (isFinishing || isDestroyed) return

        val fragment: EmbeddedPaymentFragment? = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?

        if (fragment != null && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }
}

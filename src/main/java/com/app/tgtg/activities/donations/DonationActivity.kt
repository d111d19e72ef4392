/*
 * Shows one donation item and drives its payment. onCreate loads the item into DonationViewModel,
 * either from an intent extra or by fetching it by id, then fills the logo, title and description
 * and slides in the bottom bar. The positive button and the AddressCallbacks callbacks open
 * checkout sheets under tag "CHECKOUT". A payment sheet is looked up by tag
 * "EmbeddedPaymentFragment" to receive activity results, redirect intents and the Braintree Google
 * Pay, Venmo and ThreeDSecure callbacks. A "payment" fragment result opens
 * DonationSuccessActivity, and cancel events from paymentListener dismiss the payment sheet.
 */
package com.app.tgtg.activities.donations

import address.AddressCallbacks
import app.checkout.address.WaitingThirdPartyDialog
import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment
import app.checkout.CheckoutFragment as EmbeddedCheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import donation.DonationViewModel
import donation.FetchItemById
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import payment.PaymentSheetListener
import app.settings.AppSettings2 as AppSettings
import extensions.setOnClickAction
import util.AnimationCallbackListener as AnimationListener
import util.ExitDialog
import util.ViewUtils
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

class DonationActivity : BaseActivity(), AddressCallbacks.Listener,
    WaitingThirdPartyDialog.ThirdPartyCancelListener,
    PaymentSheetListener, GooglePayListener, ThreeDSecureListener,
    VenmoListener {

    /**
     * Holds the donation item; every path in onCreate that reaches the view setup assigns item
     * first, and being ViewModel-scoped it outlives configuration changes.
     */
    private val viewModel: DonationViewModel by viewModels()

    /**
     * Address callback that opens the checkout sheet through newNoProviderInstance with the
     * donation return URI; every checkout opener here shows its sheet under tag "CHECKOUT".
     */
    override fun openCheckout(selectedItem: Item?, analyticsSource: String?) {
        CheckoutFragment.FACTORY.newNoProviderInstance(
            selectedItem,
            analyticsSource,
            "adyencheckout://com.app.tgtg.donation"
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Same as openCheckout, but goes through newInstance and forwards fromButtonAddress.
     */
    override fun openCheckoutWithFlag(
        selectedItem: Item?,
        analyticsSource: String?,
        fromButtonAddress: Boolean
    ) {
        CheckoutFragment.FACTORY.newInstance(
            selectedItem,
            analyticsSource,
            "adyencheckout://com.app.tgtg.donation",
            fromButtonAddress
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Looks the payment sheet up by tag, so this does nothing when no sheet is showing; onCancel
     * calls it after a 500 ms delay.
     */
    override fun dismissPaymentFragment() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is forwarded to the sheet tagged "EmbeddedPaymentFragment"; other
        // codes stop at super.
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)
                ?.handleActivityResult(resultCode, data)
        }
    }

    override fun onBackPressed() {
        // With other activities below in the task, plain back navigation is used; as task root an
        // ExitDialog set to clear the task is shown instead.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            with(ExitDialog(this)) {
                kind = ExitDialog.InfoSheetKind.DISCOVER
                clearTask = true
                show()
            }
        }

        // Both branches then apply the left-to-right slide and finish this activity.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.donation_view)

        // The item comes from the parcelable "donation" extra if present, otherwise from fetching
        // "itemId"; with neither extra the screen shows an error toast and closes.
        if (intent.hasExtra("donation")) {
            viewModel.item = intent.getParcelableExtra<Item>("donation")!!
        } else if (intent.hasExtra("itemId")) {
            val itemId = intent.getStringExtra("itemId")!!

            try {
                // runBlocking holds the main thread until the IO fetch returns, so the item is set
                // before the views are filled; any exception lands in the catch below.
                viewModel.item = runBlocking(Dispatchers.IO) {
                    FetchItemById(itemId).invoke()
                }
            } catch (e: Exception) {
                // A loading failure shows an error and finishes the activity
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                finishAfterTransition()
                // Returning here keeps the view setup below from reading an item that was never
                // set.
                return
            }
        } else {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }

        // Defaults to false; when true, the payment sheet is reopened below from the saved
        // checkout parameters.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)


        findViewById<ImageButton>(R.id.ibBack)
            .setOnClickAction { onBackPressed() }

        findViewById<Button>(R.id.btnPositive)
            .setOnClickAction {
                // Opens checkout for this item with analytics source "donation".
                CheckoutFragment.FACTORY
                    .newInstanceWithFiller(viewModel.item, "donation", "adyencheckout://com.app.tgtg.donation", null)
                    .show(supportFragmentManager, "CHECKOUT")
            }

        if (resumePaymentFlow) {
            // Rebuilds the payment sheet from AppSettings.current.checkoutParams under the tag
            // that the result and callback handlers look up.
            val checkoutParams = AppSettings.current.checkoutParams

            EmbeddedCheckoutFragment.newInstance(
                checkoutParams.clientToken,
                checkoutParams.merchantId,
                checkoutParams.environment,
                checkoutParams.returnUrl,
                checkoutParams.currency,
                ""
            )
                .show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        val logoUrl = viewModel.item.logoPicture.currentUrl
        val logoView = findViewById<ImageView>(R.id.donationLogo)
        ViewUtils.loadImage(this, logoUrl, logoView)

        // The !! throws if the store name or the description is null.
        findViewById<TextView>(R.id.donationTitle).text = viewModel.item.store.storeNameAndBranch!!
        findViewById<TextView>(R.id.localDescription).text = viewModel.item.information.description!!

        findViewById<LinearLayout>(R.id.bottomNav).apply {

            // Waits for the first layout so bottomNav has a measured height, then removes itself
            // so the slide-in runs only once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Starts 1.5 bottomNav heights below its resting place and slides up; with a
                    // height of 80 px it starts 120 px down and ends at 0.
                    val anim = TranslateAnimation(0F, 0F, (this@DonationActivity.findViewById<LinearLayout>(R.id.bottomNav).height * 1.5).toFloat(), 0F)
                    anim.duration = 500
                    // The two callbacks reveal bottomNavLayout and bottomNavShadow.
                    anim.setAnimationListener(AnimationListener(
                        { this@DonationActivity.findViewById<LinearLayout>(R.id.bottomNavLayout).visibility = View.VISIBLE },
                        { this@DonationActivity.findViewById<ImageView>(R.id.bottomNavShadow).visibility = View.VISIBLE }
                    ))

                    // The 500 ms animation starts after a further 500 ms delay, so it ends about
                    // one second after layout.
                    Handler().postDelayed({ this@DonationActivity.findViewById<LinearLayout>(R.id.bottomNav).startAnimation(anim) }, 500)
                }
            })
        }

        // A paid donation (the payment sheet's "payment" result) goes on to its success screen.
        supportFragmentManager.setFragmentResultListener("payment", this) { _, _ ->
            startActivity(Intent(this, DonationSuccessActivity::class.java))
            // Finishing here removes the donation screen from behind the success screen.
            finish()
        }

        // Each event from paymentListener goes to onCancel; the subscription is registered through
        // addDisposable.
        addDisposable(paymentListener.subscribe(::onCancel))

        Analytics.instance.track(AnalyticsEvent.SCREEN_DONATION)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Braintree redirects return with this scheme; setIntent makes getIntent return the
        // redirect before handleRedirectResult, which takes no argument, is called.
        if (intent?.data?.scheme == "com.app.tgtg.donation.braintree") {
            Analytics.instance.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            setIntent(intent)
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)
                ?.handleRedirectResult() ?: return
        } else if (intent != null) {
            // Any other intent goes to the sheet's redirectComponent; if either the sheet or the
            // component is null, nothing happens.
            Analytics.instance.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)
                ?.redirectComponent?.handleIntent(intent)
        }
    }

    /**
     * Opens the checkout sheet through newUserAbortedInstance, with the same return URI and tag as
     * the other openers.
     */
    override fun openUserAbortedCheckout(selectedItem: Item?, analyticsSource: String?) {
        CheckoutFragment.FACTORY.newUserAbortedInstance(
            selectedItem,
            analyticsSource,
            "adyencheckout://com.app.tgtg.donation"
        )
            .show(
                supportFragmentManager,
                "CHECKOUT"
            )
    }

    /**
     * This and each Braintree callback below forwards to the matching sheet method, and failures
     * are passed as the named error argument; with no sheet showing, the result is dropped.
     */
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onThreeDSecureResult(threeDSecureResult)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onPaymentMethodNonce(paymentMethodNonce)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onVenmoAccountNonce(venmoAccountNonce)
    }

    override fun onGooglePayFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onPaymentMethodNonce(error = error)
    }

    override fun onCancel(msg: String?) {
        // Waits 500 ms on a Handler for this thread before dismissing the payment sheet.
        Handler().postDelayed({ dismissPaymentFragment() }, 500)
    }

    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onVenmoAccountNonce(error = error)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedCheckoutFragment?)?.onThreeDSecureResult(error = error)
    }
}

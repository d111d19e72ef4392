/*
 * Turns checkout events from LiveData into actions on the checkout fragment: each emitted payment
 * state opens a dialog, shows a payment component in the fragment's layout, starts an
 * authorization on the payment view model, or shows a popup. The eventType given at construction
 * decides how values are read: as PaymentState values, or as ActionComponentData results from a
 * payment action component. Nearly all work is handed to the fragment and its checkout and payment
 * view models. Their fields, such as orderId, paymentMethod, paymentId, price and the view
 * binding, are read at the moment each value arrives. Action results go on to the backend as
 * additional authorization details, tied to the current payment id.
 */
package app.checkout

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.wallet.Wallet
import checkoutstate.Action3ds
import checkoutstate.ActionRequired
import checkoutstate.AwaitRequired
import checkoutstate.BankPaymentSelected
import checkoutstate.BcmcReady
import checkoutstate.BcmcSelected
import checkoutstate.BiometricAuthRequested
import checkoutstate.BlikRequested
import checkoutstate.Cancelled
import checkoutstate.CardForm
import checkoutstate.CardReady
import checkoutstate.CardSelected
import checkoutstate.DirectDebitSelected
import checkoutstate.FakeDoorAuthorizationRequested
import checkoutstate.FakeDoorShown
import checkoutstate.Finished
import checkoutstate.GenericError
import checkoutstate.GooglePayReady
import checkoutstate.GooglePayRequested
import checkoutstate.IdealRequested
import checkoutstate.MbwayRequested
import checkoutstate.OnlinePaymentSelected
import checkoutstate.PayPalReady
import checkoutstate.PayPalSelected
import checkoutstate.PaymentError
import checkoutstate.PaymentExperienceShown
import checkoutstate.PaymentMethodSelected
import checkoutstate.PaymentState
import checkoutstate.QrCode
import checkoutstate.RecurringRequested
import checkoutstate.RedirectPaymentSelected
import checkoutstate.Retry
import checkoutstate.StoredSelected
import checkoutstate.WalletPaymentSelected
import com.adyen.checkout.bcmc.BcmcComponent
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.blik.BlikComponent
import com.adyen.checkout.blik.BlikConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayProvider
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentType
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.VenmoPaymentMethodUsage
import com.braintreepayments.api.VenmoRequest
import config.AdyenSettings
import dialogs.AlertPopup
import dialogs.FakeDoorPaymentDialog
import dialogs.MessageDialog
import dialogs.StoredPaymentConfirmDialog
import extensions.setOnClickAction as setOnSafeClickListener
import kotlin.jvm.internal.Ref
import listeners.CardFormValidListener
import listeners.VenmoReadyCallback
import app.listeners2.ViewStateObserver as IdealStateObserver
import org.json.JSONObject
import app.formatting.PriceFormatter
import session.CheckoutSession
import util.ViewUtils as DisplayUtils
import app.checkout.ActionObserver as BlikStateObserver
import app.checkout.BiometricAuthCallback as BiometricAuthenticationCallback
import app.checkout.BraintreeResultListener as PayPalFlowCallback
import app.checkout.CardSubmitAction as CardFormPayClickListener
import app.checkout.CheckoutFragment as CardCheckoutFragment
import app.checkout.CheckoutObserver as MbWayStateObserver
import app.checkout.GooglePayAvailabilityCallback2 as GooglePayAvailabilityCallback
import app.checkout.PaymentFlowCallback as GooglePayReadyCallback
import app.checkout.ResultObserver2 as BcmcStateObserver

/**
 * Keeps no state of its own beyond the fragment and the eventType, so several observers can share
 * one fragment. eventType 0 expects PaymentState values, and any other number expects
 * ActionComponentData.
 */
class PaymentEventObserver(
    val fragment: CardCheckoutFragment,
    val eventType: Int
): Observer<Any> {

    /**
     * LiveData calls this on the main thread for each emitted value. The casts below throw
     * ClassCastException if the value does not match the kind chosen by eventType.
     */
    override fun onChanged(value: Any) {
        when (eventType) {
            0 -> {
                // Each branch of the when below handles one PaymentState subtype. The when is used
                // as a statement, so a subtype without a branch is ignored.
                val state = value as PaymentState
                when (state) {
                    is PaymentMethodSelected -> {
                        val method = state.paymentMethod
                        // A stored method with a null or empty display value cannot be shown in
                        // the confirmation dialog, so it goes to the fragment's missing-data path
                        // instead.
                        if (method.displayValue.isNullOrEmpty()) {
                            fragment.onMissingPaymentData()
                        } else {
                            // The loading dialog is hidden first, so the confirmation dialog is
                            // not covered by it.
                            fragment.loadingDialog?.hide()
                            // The dialog shows the display value and the tax-inclusive price for
                            // the current quantity; with no price calculation, null is passed on
                            // to PriceFormatter. StoredPaymentConfirmListener gets the fragment
                            // and the method, so it can act on the user's choice.
                            StoredPaymentConfirmDialog(fragment.requireContext(), method.displayValue, PriceFormatter.format(fragment.checkoutViewModel.getPriceCalculation(fragment.checkoutViewModel.quantity)?.priceIncludingTaxes, 1), StoredPaymentConfirmListener(fragment, method)).show()
                        }
                    } is PaymentExperienceShown -> fragment.handleStoredPaymentMethod(state.storedPaymentMethod)
                    is PaymentState.Selected -> fragment.showOrder(state.orderId)
                    is Cancelled -> fragment.handleCancellation(state.reason)
                    is RecurringRequested -> {
                        // Recurring payments are authorized with the method's recurring id as the
                        // contract (null when recurringInfo is missing) and a voucher-type
                        // payload.
                        val method = state.paymentMethod
                        val orderId = fragment.checkoutViewModel.orderId
                        // Authorization needs an order id. Without one, nothing is sent and the
                        // fragment's missing-data path runs. The same rule holds in the fake-door
                        // and ready-card branches.
                        if (orderId != null) {
                            // checkoutOpenedAt is passed with the authorization, as in the other
                            // authorization branches here.
                            PaymentViewModel.authorizePayment(
                                fragment.paymentViewModel,
                                AuthorizationPayload(
                                    recurringContract = method.recurringInfo?.recurringId,
                                    type = "voucherAuthorizationPayload"
                                ),
                                method,
                                orderId,
                                fragment.checkoutOpenedAt
                            )
                        } else {
                            fragment.onMissingPaymentData()
                        }
                    }
                    is FakeDoorAuthorizationRequested -> {
                        // This follows the recurring branch, but the payload carries only its
                        // type, and fragment.paymentMethod must be set or the !! throws.
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            PaymentViewModel.authorizePayment(
                                fragment.paymentViewModel,
                                AuthorizationPayload(
                                    type = "fakeDoorAuthorizationPayload"
                                ),
                                fragment.paymentMethod!!,
                                orderId,
                                fragment.checkoutOpenedAt
                            )
                        } else {
                            fragment.onMissingPaymentData()
                        }
                    }
                    is FakeDoorShown -> {
                        // The missing-data path does not return here. The check below still runs,
                        // and with no method every optional bundle key stays unset.
                        if (fragment.paymentMethod == null)
                            fragment.onMissingPaymentData()
                        // The dialog is shown only while the activity is not finishing and no
                        // fake-door dialog is stored on the fragment, so repeated emissions do not
                        // stack dialogs.
                        if (!fragment.requireActivity().isFinishing && fragment.fakeDoorDialog == null) {
                            val bundle = Bundle()
                            // Only the url of the first large icon is passed; a method without
                            // large icons leaves the key unset.
                            fragment.paymentMethod?.icons?.largeIcons?.let { it.firstOrNull()?.url }?.let { imgUrl -> bundle.putString("paymentMethodIcon", imgUrl) }
                            fragment.paymentMethod?.recurringInfo?.getDisplayValue(PaymentType.FAKE_DOOR)?.let { paymentMethodName ->  bundle.putString("paymentMethodName", paymentMethodName) }
                            // Vouchers are enabled only when at least one item is left. For
                            // example, itemsLeft 0 sets nothing, while itemsLeft 2 puts
                            // enableVouchers true.
                            fragment.paymentMethod?.recurringInfo?.let { if (it.itemsLeft >= 1) bundle.putBoolean("enableVouchers", true) }
                            // The dialog reads its setup from its arguments, so the bundle is
                            // attached before it is shown under the tag "ape_view".
                            val dialog = FakeDoorPaymentDialog().apply { arguments = bundle }
                            fragment.fakeDoorDialog = dialog
                            dialog.show(fragment.childFragmentManager, "ape_view")
                        }
                    }
                    is GooglePayRequested -> {
                        val method = state.paymentMethod
                        fragment.loadingDialog?.hide()
                        // The amount comes from fragment.price, not from the quantity-based price
                        // calculation used in other branches. With no price, currency becomes
                        // empty and value becomes 0.
                        val amount = Amount()
                        amount.currency = fragment.price?.currency ?: ""
                        amount.value = fragment.price?.minorUnits ?: 0
                        // Either default fails this check, so availability is only checked with
                        // both a currency and a non-zero amount. Otherwise only a short error
                        // toast appears.
                        if (amount.currency != "" && amount.value != 0) {
                            val configuration = fragment.adyenComponents.createGooglePayConfiguration(amount, false)
                            val provider: GooglePayProvider = GooglePayComponent.PROVIDER
                            val application = fragment.requireActivity().application
                            // The availability result arrives asynchronously at
                            // GooglePayAvailabilityCallback, which holds the fragment. The check
                            // runs with the application context.
                            provider.isAvailable(application, method, configuration, GooglePayAvailabilityCallback(fragment))
                        } else {
                            Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is StoredSelected -> fragment.handleStoredPaymentMethod(StoredPaymentMethod.SERIALIZER.deserialize(
                        JSONObject(fragment.paymentMethod!!.adyenPayload!!)
                    ))
                    is PaymentError -> {
                        // The reason string picks the alert texts below; any reason not listed
                        // falls into the else branch.
                        val reason = state.reason
                        // Loading stops and CheckoutSession is reset on every payment error,
                        // before the popup is built.
                        fragment.setLoading(false)
                        CheckoutSession.reset()
                        // Voucher methods get their own texts in the expired case and the fallback
                        // case.
                        val isVoucher = fragment.paymentMethod?.paymentType == PaymentType.VOUCHER
                        val alertPopup = AlertPopup.Builder().apply {
                            when (reason) {
                                "TIME_OUT" -> {
                                    setTitle(R.string.payment_error_title_time_out)
                                    setDescription(R.string.payment_error_description_time_out)
                                }
                                "CARD_NOT_SUPPORTED" -> {
                                    setTitle(R.string.payment_error_title_card_not_supported)
                                    setDescription(R.string.payment_error_description_card_not_supported)
                                }
                                "DECLINED" -> {
                                    // Only a decline adds a drawable to the builder's bundle.
                                    bundle.putInt("drawable", R.drawable.carrot_exclamation_mark_1)
                                    setTitle(R.string.payment_error_title_declined)
                                    setDescription(R.string.payment_error_description_declined)
                                }
                                "PAYMENT_METHOD_EXPIRED" -> {
                                    // For example, PAYMENT_METHOD_EXPIRED on a voucher uses the
                                    // expired-voucher title and description; on any other payment
                                    // type it uses the expired-card pair.
                                    setTitle(if (isVoucher) {
                                        R.string.payment_error_title_expired_voucher
                                    } else {
                                        R.string.payment_error_title_expired_card
                                    })
                                    setDescription(if (isVoucher) {
                                        R.string.payment_error_description_expired_voucher
                                    } else {
                                        R.string.payment_error_description_expired_card
                                    })
                                }
                                else -> {
                                    // For a voucher, every unlisted reason shows the
                                    // not-applicable-for-quantity title. Its message is formatted
                                    // with itemsLeft, which is null when recurringInfo is missing,
                                    // and no description is set.
                                    if (isVoucher) {
                                        bundle.putString(
                                            "message_text",
                                            String.format(
                                                fragment.getString(R.string.checkout_view_toast_voucher_not_applicable_for_quantity),
                                                fragment.paymentMethod?.recurringInfo?.itemsLeft
                                            )
                                        )
                                        setTitle(R.string.checkout_view_toast_voucher_not_applicable_for_quantity_title)
                                    } else {
                                        setTitle(R.string.payment_error_title_failed_other)
                                        setDescription(R.string.payment_error_description_failed_other)
                                    }
                                }
                            }
                        }
                        // The fragment shows the popup built from the collected title, description
                        // and bundle entries.
                        fragment.showAlertPopup(alertPopup)

                        // The screen event records reason, order id, method and provider in
                        // insertion order, because linkedMapOf keeps that order. Null values are
                        // passed through as they are.
                        Analytics.trackScreen(
                            AnalyticsEvent.SCREEN_PAYMENT_ERROR,
                            linkedMapOf(
                                "Reason" to reason,
                                "Order_Id" to fragment.checkoutViewModel.orderId,
                                "Payment_Method" to fragment.paymentMethod,
                                "Payment_Provider" to fragment.paymentMethod?.paymentProvider
                            )
                        )
                    }
                    is Retry -> fragment.retryPayment()
                    is AwaitRequired -> {
                        // The observer is registered before handleAction so that every result the
                        // await component emits reaches actionObserver. It is bound to the view
                        // lifecycle and stops with the view.
                        val action = state.action
                        fragment.awaitComponent.observe(
                            fragment.viewLifecycleOwner, fragment.actionObserver
                        )
                        fragment.awaitComponent.handleAction(
                            fragment.requireActivity(),
                            action
                        )
                        // This flag marks a running component action. The ActionRequired and QR
                        // code branches set it the same way.
                        fragment.isActionPending = true

                        // The pending method is taken only when none is stored yet, from the
                        // checkout's selected method. That method must be non-null here, or the !!
                        // throws.
                        if (fragment.pendingPaymentMethod == null) {
                            fragment.updatePendingPaymentMethod(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        }
                    }
                    is ActionRequired -> {
                        // Unlike the await branch, this component's errors also go to the
                        // fragment's errorObserver, again bound to the view lifecycle.
                        val action = state.action
                        val component = fragment.actionComponent
                        component.observe(
                            fragment.viewLifecycleOwner, fragment.actionObserver
                        )
                        component.observeErrors(
                            fragment.viewLifecycleOwner, fragment.errorObserver
                        )
                        component.handleAction(
                            fragment.requireActivity(),
                            action
                        )
                        fragment.isActionPending = true

                        if (fragment.pendingPaymentMethod == null) {
                            fragment.updatePendingPaymentMethod(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        }

                        // With a known payment id, any earlier polling is stopped before polling
                        // starts again for this payment and the current order id.
                        if (fragment.paymentViewModel.paymentId != null) {
                            fragment.paymentViewModel.stopPolling()
                            fragment.paymentViewModel.pollPaymentStatus(fragment.paymentViewModel.paymentId!!, fragment.checkoutViewModel.orderId)
                        }
                    }
                    is Action3ds -> {
                        // The 3-D Secure payload is a JSON string parsed into an Action; a null
                        // payload throws at the !!.
                        val action = state.threeDSecure
                        // prepareThreeDSecure runs before the action reaches threeDs2Component, so
                        // the fragment is ready when the component takes over.
                        fragment.prepareThreeDSecure()
    
                        fragment.threeDs2Component.handleAction(
                            fragment.requireActivity(),
                            Action.SERIALIZER.deserialize(
                                JSONObject(
                                    action.payload!!
                                )
                            )
                        )
                    }
                    is QrCode -> {
                        // This mirrors ActionRequired for the QR code component: it observes
                        // before handling, flags the action, remembers the method once and
                        // restarts polling. Component errors are not observed here.
                        val action = state.action
                        fragment.qrCodeComponent.observe(
                            fragment.viewLifecycleOwner, fragment.actionObserver
                        )
                        fragment.qrCodeComponent.handleAction(
                            fragment.requireActivity(),
                            action
                        )
                        fragment.isActionPending = true

                        if (fragment.pendingPaymentMethod == null) {
                            fragment.updatePendingPaymentMethod(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        }

                        if (fragment.paymentViewModel.paymentId != null) {
                            fragment.paymentViewModel.stopPolling()
                            fragment.paymentViewModel.pollPaymentStatus(fragment.paymentViewModel.paymentId!!, fragment.checkoutViewModel.orderId)
                        }
                    }
                    is CardForm -> {
                        // Configures the Braintree card form: card number, expiry and CVV are
                        // required, postal code and mobile number are not. setup is given the
                        // activity.
                        fragment.binding!!.braintreeCardForm.apply {
                            cardRequired(true)
                            expirationRequired(true)
                            cvvRequired(true)
                            postalCodeRequired(false)
                            mobileNumberRequired(false)
                            setup(fragment.requireActivity())
    
                            // The title shows the credit card title and the tax-inclusive price
                            // for the current quantity, formatted by PriceFormatter.
                            fragment.showPaymentTitle(PaymentType.CREDITCARD.titleResId, PriceFormatter.format(fragment.checkoutViewModel.getPriceCalculation(fragment.checkoutViewModel.quantity)?.priceIncludingTaxes, 1))
                            fragment.binding!!.braintreeCardForm.visibility = View.VISIBLE
                            setCardNumberIcon(R.drawable.transperent_view)
    
                            // The pay button and the save-card row are shown together with the
                            // card form.
                            fragment.showPayButton()
                            fragment.binding!!.saveCardLayout.apply {
                                visibility = View.VISIBLE
                                // The save-card row gets a left padding of 67 dp converted to
                                // pixels; its other paddings stay as they are.
                                setPadding(DisplayUtils.dpToPx(67), paddingTop, paddingRight, paddingBottom)
                            }

                            fragment.showPaymentTitle(PaymentType.CREDITCARD.titleResId, PriceFormatter.format(fragment.checkoutViewModel.getPriceCalculation(fragment.checkoutViewModel.quantity)?.priceIncludingTaxes, 1))
                            fragment.binding!!.braintreeCardForm.visibility = View.VISIBLE
                            setCardNumberIcon(R.drawable.transperent_view)
    
                            // The fragment and the code 3 go to CardFormValidListener, which
                            // receives the form's validity changes.
                            setOnCardFormValidListener(
                                CardFormValidListener(fragment, 3)
                            )

                            // The pay button is bound through setOnClickAction, and this form is
                            // passed to CardFormPayClickListener.
                            fragment.binding!!.btnPay.setOnSafeClickListener(
                                CardFormPayClickListener(fragment, this)
                            )
                        }
                    }
                    is CardReady -> {
                        // A ready card is authorized as a stored payment when an order id exists;
                        // otherwise the missing-data path runs.
                        val method = state.paymentMethod
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            fragment.paymentViewModel.authorizeStoredPayment(method, orderId, fragment.checkoutOpenedAt)
                        } else {
                            fragment.onMissingPaymentData()
                        }
                    }
                    is BiometricAuthRequested -> {
                        val method = state.paymentMethod
                        // The loading dialog is hidden first so the biometric prompt or the
                        // authorization that follows is not covered.
                        fragment.loadingDialog?.hide()
                        // Only strong biometrics count. Any other result, such as no enrolled
                        // biometrics or no hardware, authorizes the method directly without a
                        // prompt.
                        if (BiometricManager.from(fragment.requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                            // Prompt callbacks run on the main executor.
                            // BiometricAuthenticationCallback gets the fragment and the method, to
                            // handle the prompt's outcome.
                            val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                            val prompt = BiometricPrompt(fragment, executor, BiometricAuthenticationCallback(fragment, method))
                            // BiometricPrompt requires negative button text when device
                            // credentials are not allowed, so the builder sets both a title and
                            // cancel text.
                            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                .setTitle(fragment.getString(R.string.checkout_biometric_promt_title))
                                .setNegativeButtonText(fragment.getString(R.string.checkout_biometric_promt_cancel_txt))
                                .build()
                            prompt.authenticate(promptInfo)
                        } else {
                            fragment.paymentViewModel.authorize(method)
                        }
                    }
                    is CardSelected -> {
                        // The postal-code flag from the state controls both the postal-code field
                        // and the card state observer below.
                        val method = state.paymentMethod
                        val showPostalCode = state.showPostalCode
                        val adyenCard = fragment.adyenComponents
                        val componentProvider = CardComponent.PROVIDER
                        val activity = adyenCard.activity
                        val clientKey = AdyenSettings.clientKey()
                        val configuration = CardConfiguration.Builder(activity, clientKey)
                            .apply {
                                // Maps brand names to card types and drops names that
                                // CardType.getByBrandName does not resolve. A null list gives an
                                // empty array; for brands ["visa", "xyz"], only the names that
                                // resolve remain.
                                fun toCardTypes(list: List<String>?): Array<CardType> {
                                    val result = arrayListOf<CardType>()

                                    list?.forEach { cardBrand ->
                                        (CardType.getByBrandName(cardBrand))
                                            ?.let{ result.add(it) }
                                    }

                                    return result.toTypedArray()
                                }

                                // The spread operator passes the array as the varargs of
                                // setSupportedCardTypes.
                                setSupportedCardTypes(*toCardTypes(method.brands))
                            }
                            .setShowStorePaymentField(false)
                            .setEnvironment(AdyenSettings.environment())
                            .build()

                        // The provider creates the component for adyenComponents' fragment, and
                        // the result is cast to CardComponent.
                        val component = componentProvider.get(adyenCard.fragment, method, configuration) as CardComponent
                        fragment.adyenComponents.createCardView().apply {
                            // Earlier views are removed first, so a repeated CardSelected shows
                            // one card view, not several.
                            fragment.binding!!.cardContainer.removeAllViews()
                            fragment.binding!!.cardContainer.addView(this)
                            fragment.binding!!.cardContainer.requestLayout()
                            // The postal-code field is visible only when the state asks for it,
                            // and is removed from layout otherwise.
                            fragment.binding!!.textInputLayoutPostalCode.visibility = if (showPostalCode) View.VISIBLE else View.GONE

                            fragment.binding!!.saveCardLayout.visibility = View.VISIBLE
                            fragment.showPayButton()

                            // fragment.price is passed through let unchanged, so a null price goes
                            // straight to PriceFormatter.
                            fragment.showPaymentTitle(PaymentType.CREDITCARD.titleResId, fragment.price.let{ PriceFormatter.format(it, 1) })

                            // The card view is attached to the component with the view lifecycle
                            // owner before the component's state is observed.
                            this.attach(component, fragment.viewLifecycleOwner)

                            // Each card state change goes to CardStateObserver with the component
                            // and the postal-code flag.
                            component.observe(
                                fragment.viewLifecycleOwner, CardStateObserver(fragment, component, showPostalCode)
                            )
                        }
                    }
                    is IdealRequested -> {
                        val method = state.paymentMethod
                        // A finishing activity only gets an error toast, and no iDEAL component is
                        // created.
                        if (fragment.requireActivity().isFinishing) Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        else {
                            val adyenCard = fragment.adyenComponents
                            val componentProvider = IdealComponent.PROVIDER
                            val activity = adyenCard.activity
                            val clientKey = AdyenSettings.clientKey()
                            val configuration = IdealConfiguration.Builder(activity, clientKey)
                                .setEnvironment(AdyenSettings.environment())
                                .build()

                            // The component comes from the provider for adyenComponents' fragment
                            // and is cast to IdealComponent.
                            val component = componentProvider.get(adyenCard.fragment, method, configuration) as IdealComponent
                            fragment.binding!!.idealView.apply {
                                // The iDEAL view is attached with the activity as lifecycle owner,
                                // while the BLIK and BCMC views use the fragment's view lifecycle.
                                this.attach(component, fragment.requireActivity())
                            }

                            fragment.showPaymentTitle(PaymentType.IDEAL.titleResId, fragment.price.let{ PriceFormatter.format(it, 1) })

                            fragment.showPayButton()
                            // State changes go to IdealStateObserver with code 1, bound to the
                            // view lifecycle.
                            component.observe(
                                fragment.viewLifecycleOwner, IdealStateObserver(fragment, 1)
                            )
                        }
                    }
                    is BlikRequested -> {
                        val method = state.paymentMethod
                        // BLIK follows the iDEAL pattern: toast on a finishing activity, otherwise
                        // it builds the component, attaches the view, sets the title and pay
                        // button, and observes the state.
                        if (fragment.requireActivity().isFinishing) Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        else {
                            val adyenCard = fragment.adyenComponents
                            val componentProvider = BlikComponent.PROVIDER
                            val activity = adyenCard.activity
                            val clientKey = AdyenSettings.clientKey()
                            val configuration = BlikConfiguration.Builder(activity, clientKey)
                                .setEnvironment(AdyenSettings.environment())
                                .build()

                            val component = componentProvider.get(adyenCard.fragment, method, configuration) as BlikComponent
                            fragment.binding!!.blikView.apply {
                                this.attach(component, fragment.viewLifecycleOwner)
                            }

                            fragment.showPaymentTitle(PaymentType.BLIK.titleResId, fragment.price.let{ PriceFormatter.format(it, 1) })

                            fragment.showPayButton()

                            // Component state goes to BlikStateObserver with code 1.
                            component.observe(
                                fragment.viewLifecycleOwner, BlikStateObserver(fragment, 1)
                            )
                        }
                    }
                    is MbwayRequested -> {
                        val method = state.paymentMethod
                        // MB WAY follows the same finishing-activity guard. This branch sets no
                        // payment title or pay button.
                        if (fragment.requireActivity().isFinishing) Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        else {
                            val adyenCard = fragment.adyenComponents
                            val componentProvider = MBWayComponent.PROVIDER
                            val activity = adyenCard.activity
                            val clientKey = AdyenSettings.clientKey()
                            val configuration = MBWayConfiguration.Builder(activity, clientKey)
                                .setEnvironment(AdyenSettings.environment())
                                .build()

                            // The provider here gets adyenComponents' activity, not its fragment,
                            // as the component's owner.
                            val component = componentProvider.get(adyenCard.activity, method, configuration) as MBWayComponent
                            fragment.binding!!.mbWayView.apply {
                                this.attach(component, fragment.viewLifecycleOwner)
                            }

                            // Component state goes to MbWayStateObserver with code 1, bound to the
                            // view lifecycle.
                            component.observe(
                                fragment.viewLifecycleOwner, MbWayStateObserver(fragment, 1)
                            )
                        }
                    }
                    is PayPalReady -> {
                        // The quantity-based, tax-inclusive price is used. A missing price or
                        // currency goes to the missing-data path.
                        val price = fragment.checkoutViewModel.getPriceCalculation(fragment.checkoutViewModel.quantity)?.priceIncludingTaxes
                        if (price?.currency == null) fragment.onMissingPaymentData()
                        else {
                            // The amount is held in a mutable box, and the same box is handed to
                            // GooglePayReadyCallback.
                            val amount = Ref.DoubleRef()
                            // The amount is minor units times quantity, divided by ten once per
                            // currency decimal. For example, 450 minor units, quantity 2 and 2
                            // decimals give 900.0, then 90.0, then 9.0.
                            amount.element = (price.minorUnits * fragment.checkoutViewModel.quantity).toDouble()
                            for (i in 0 until price.decimals) amount.element /= 10
                            // Nothing happens when googlePayClient is null.
                            fragment.googlePayClient?.let { client ->
                                val activity = fragment.requireActivity()
                                val callback = GooglePayReadyCallback(amount, price, fragment, client)
                                // Google Pay is only usable when the wallet classes are on the classpath
                                try {
                                    // Loading the Wallet class by name tests whether it can be
                                    // loaded, without using it.
                                    Class.forName(Wallet::class.java.name)
                                } catch (e: ClassNotFoundException) {
                                    callback.onGooglePayReady(false, null)
                                    // let is inline, so this return leaves onChanged itself, and
                                    // the readiness check below is skipped after not-ready is
                                    // reported.
                                    return
                                } catch (e: NoClassDefFoundError) {
                                    callback.onGooglePayReady(false, null)
                                    return
                                }
                                // Otherwise readiness arrives asynchronously, and both the flag
                                // and any exception are forwarded to the callback.
                                client.isReadyToPay(activity) { ready, e -> callback.onGooglePayReady(ready, e) }
                            }
                        }
                    }
                    is PayPalSelected -> {
                        // The Venmo request is for single use and is not vaulted.
                        val request = VenmoRequest(VenmoPaymentMethodUsage.SINGLE_USE)
                        request.shouldVault = false
                        // Nothing happens when venmoClient is null.
                        fragment.venmoClient?.let { client ->
                            val context = fragment.requireContext()
                            // VenmoReadyCallback gets the fragment, the request and code 2, and
                            // receives the readiness result.
                            val callback = VenmoReadyCallback(fragment, request, 2)
                            client.isReadyToPay(context, callback)
                        }
                    }
                    is GooglePayReady -> {
                        // A missing price goes to the missing-data path; currency is not checked
                        // here, unlike the branch above.
                        val price = fragment.checkoutViewModel.getPriceCalculation(fragment.checkoutViewModel.quantity)?.priceIncludingTaxes
                        if (price == null) fragment.onMissingPaymentData()
                        else {
                            // The amount rule matches the boxed one above. For example, 1000 minor
                            // units, quantity 1 and 2 decimals give 10.0, sent as "10.0".
                            var amount = (price.minorUnits * fragment.checkoutViewModel.quantity).toDouble()
                            for (i in 0 until price.decimals) amount /= 10
                            // A new PayPalClient is built from brainTreeClient each time this
                            // state arrives, replacing the one stored on the fragment.
                            fragment.payPalClient = PayPalClient(fragment.brainTreeClient)
                            val request = PayPalCheckoutRequest(amount.toString())
                            request.currencyCode = price.currency
                            fragment.payPalClient?.let { client ->
                                val activity = fragment.requireActivity()
                                val callback = PayPalFlowCallback(fragment)
                                // Analytics events go through brainTreeClient before tokenizing.
                                // The pay-later event is sent only when the request offers pay
                                // later.
                                fragment.brainTreeClient.sendAnalyticsEvent("paypal.single-payment.selected")
                                if (request.shouldOfferPayLater) {
                                    fragment.brainTreeClient.sendAnalyticsEvent("paypal.single-payment.paylater.offered")
                                }
                                // The tokenize result goes to PayPalFlowCallback, which holds the
                                // fragment.
                                client.tokenizePayPalAccount(activity, request, callback)
                            }
                        }
                    }
                    is BcmcReady -> {
                        // The BCMC card component is built from adyenComponents' activity and
                        // fragment with the client key and environment from AdyenSettings.
                        val method = state.paymentMethod
                        val adyenCard = fragment.adyenComponents
                        val configuration = BcmcConfiguration.Builder(adyenCard.activity, AdyenSettings.clientKey())
                            .setEnvironment(AdyenSettings.environment())
                            .build()
                        val componentProvider = BcmcComponent.PROVIDER
                        val cardComponent = componentProvider.get(adyenCard.fragment, method, configuration) as BcmcComponent

                        // The save-card row is shown, as in the other card flows.
                        fragment.binding!!.saveCardLayout.visibility = View.VISIBLE

                        fragment.showPaymentTitle(PaymentType.BCMCCARD.titleResId, fragment.price.let{ PriceFormatter.format(it, 1) })

                        // The BCMC view is attached before its state is observed, both bound to
                        // the view lifecycle.
                        fragment.binding!!.bcmcView.attach(cardComponent, fragment.viewLifecycleOwner)

                        fragment.showPayButton()
                        // Component state goes to BcmcStateObserver with code 1.
                        cardComponent.observe(fragment.viewLifecycleOwner, BcmcStateObserver(fragment, 1))
                    }
                    is BcmcSelected -> {
                        // This selection and each of the five listed below start an Adyen payment
                        // with the state's method.
                        fragment.startAdyenPayment(state.paymentMethod)
                    }
                    is RedirectPaymentSelected -> fragment.startAdyenPayment(state.paymentMethod)
                    is BankPaymentSelected -> fragment.startAdyenPayment(state.paymentMethod)
                    is WalletPaymentSelected -> fragment.startAdyenPayment(state.paymentMethod)
                    is OnlinePaymentSelected -> fragment.startAdyenPayment(state.paymentMethod)
                    is DirectDebitSelected -> fragment.startAdyenPayment(state.paymentMethod)
                    is GenericError -> {
                        // Loading stops before the error dialog is shown.
                        fragment.setLoading(false)
                        val dialog = MessageDialog(fragment.requireActivity())
                        dialog.setMessage(R.string.generic_err_undefined_error)
                        dialog.setPositiveButtonText(android.R.string.ok)
                        // The dialog is set non-cancelable and to close on its action. Its OK
                        // click runs GenericErrorDialogListener, and it is anchored to the
                        // fragment's view.
                        dialog.cancelable = false
                        dialog.closeOnAction = true
                        dialog.anchorView = fragment.requireView()
                        dialog.onPositiveClick = GenericErrorDialogListener(fragment)
                        dialog.show()
                    }
                    is Finished -> {
                        // The fragment is dismissed even if its state is already saved. Then the
                        // session is reset and any running payment job is cancelled before the
                        // abort result is shown.
                        fragment.dismissAllowingStateLoss()
                        CheckoutSession.reset()
                        fragment.paymentViewModel.paymentJob?.cancel(null)
                        // Only the three listed abort states show something; any other state does
                        // nothing more.
                        when (state.abortState) {
                            // A successful abort shows the order-canceled popup with its
                            // description.
                            AbortState.SUCCESS -> {
                                fragment.showPopup(
                                    R.string.order_has_been_canceled_popup_title,
                                    R.string.order_has_been_canceled_popup_description
                                )
                            }
                            AbortState.ALREADY_ABORTED -> {
                                // An order that is already aborted shows a title with no
                                // description.
                                fragment.showPopup(
                                    R.string.cancel_order_error_already_cancelled,
                                    null
                                )
                            }
                            // A paid order cannot be aborted, so the order is shown when its id is
                            // known. Otherwise a deadline popup appears.
                            AbortState.CANNOT_ABORT_PAID_ORDER -> {
                                fragment.checkoutViewModel.orderId.let { orderId ->
                                    if (orderId != null) fragment.showOrder(orderId)
                                    else fragment.showPopup(
                                        R.string.cancel_order_error_deadline_exceeded,
                                        null
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                // Results from action components are sent back for authorization against the
                // current payment.
                val data = value as ActionComponentData
                // Without a payment id, the details cannot be sent, so loading is hidden and an
                // error toast appears. Otherwise, the details as a string and paymentData go to
                // authorizeAdditionalDetails with provider "ADYEN" and the view model's recurring
                // flag.
                if (fragment.paymentViewModel.paymentId == null) {
                    fragment.loadingDialog?.hide()
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                }
                else fragment.paymentViewModel.authorizeAdditionalDetails(
                    fragment.paymentViewModel.paymentId!!,
                    "ADYEN",
                    AuthorizationPayload(
                        isRecurringTransaction = fragment.paymentViewModel.isRecurringTransaction,
                        type = "adyenAdditionalAuthorizationPayload",
                        details = data.details.toString(),
                        paymentData = data.paymentData
                    )
                )
            }
        }
    }

}

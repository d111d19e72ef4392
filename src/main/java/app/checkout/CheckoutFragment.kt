package app.checkout

import com.app.tgtg.tasks.CheckIfUnredeemedJob
import app.db.dao.UserSession
import com.app.tgtg.model.remote.item.response.Item
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.checkout.address.ProgressController
import app.databinding.CheckoutBinding
import app.formatting.PriceFormatter
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.payment.GooglePayConfigurationBuilder
import dialogs.AlertPopup
import dialogs.FakeDoorPaymentDialog
import org.json.JSONObject

/**
 * The payment sheet: pays the order reserved in the order sheet with the method chosen there.
 * Arguments: "selectedPaymentMethod", "isDonation", "returnUrl", "orderCreatedAt", "itemId",
 * "brainTreeToken". Each step of the payment comes from [paymentViewModel] as a PaymentState and
 * is carried out by PaymentEventObserver; the shared order state is [checkoutViewModel].
 */
class CheckoutFragment : BottomSheetDialogFragment() {

    companion object {
        /** The close button: the payment is given up, so the unpaid order is released, and the sheet closes. */
        @JvmStatic
        fun dismissSheet(sheet: CheckoutFragment) {
            sheet.handleCancellation(null)
        }

        /**
         * The sheet that resumes a payment interrupted earlier, from its stored record. The record
         * holds no payment method, so the sheet reports missing payment data (onMissingPaymentData)
         * unless one is given as "selectedPaymentMethod".
         */
        @JvmStatic
        fun newInstance(
            paymentId: String?, paymentMethod: String?, paymentType: String?, paymentData: String?,
            paymentProvider: String?, itemId: String?
        ): CheckoutFragment {
            val fragment = CheckoutFragment()
            fragment.arguments = Bundle().apply {
                putString("paymentId", paymentId)
                putString("paymentMethod", paymentMethod)
                putString("paymentType", paymentType)
                putString("paymentData", paymentData)
                putString("paymentProvider", paymentProvider)
                putString("itemId", itemId)
            }
            return fragment
        }
    }

    /** The Adyen redirect step; the host hands it the intent the redirect returns with. */
    val redirectComponent: RedirectComponent
        get() = actionComponent

    fun redirectComponent(): RedirectComponent = actionComponent

    /** The result of the Google Pay screen, for the Adyen Google Pay component. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        googlePayComponent?.handleActivityResult(resultCode, data)
    }

    /**
     * The return from a Braintree browser switch. Its nonce reaches the callback that started the
     * flow (PaymentEventObserver), so nothing more is done here.
     */
    fun handleBrowserSwitchResult() {}

    fun GooglePayFlow() = handleBrowserSwitchResult()

    /** Pays with a Braintree nonce; with none (the flow failed), the error is shown. */
    fun payWithNonce(nonce: String?) {
        if (nonce == null) {
            showError()
            return
        }
        authorizePayment(
            AuthorizationPayload(
                paymentType = paymentMethod?.paymentType?.name,
                type = "braintreeAuthorizationPayload",
                nonce = nonce,
            )
        )
    }

    /** The end of a 3-D Secure check: the verified card's nonce, or [error]. */
    fun onThreeDSecureResult(threeDSecureResult: ThreeDSecureResult? = null, error: Exception? = null) =
        payWithNonce(if (error == null) threeDSecureResult?.tokenizedCard?.string else null)

    fun handleThreeDSecureResult(threeDSecureResult: ThreeDSecureResult? = null, error: Exception? = null) =
        onThreeDSecureResult(threeDSecureResult, error)

    /** The end of the Braintree Google Pay flow: its nonce, or [error]. */
    fun onGooglePayResult(paymentMethodNonce: PaymentMethodNonce? = null, error: Exception? = null) =
        payWithNonce(if (error == null) paymentMethodNonce?.string else null)

    fun handlePaymentMethodNonce(paymentMethodNonce: PaymentMethodNonce? = null, error: Exception? = null) =
        onGooglePayResult(paymentMethodNonce, error)

    /** The end of the Venmo flow: the Venmo account's nonce, or [error]. */
    fun onVenmoResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        payWithNonce(if (error == null) venmoAccountNonce?.string else null)

    fun handleVenmoResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        onVenmoResult(venmoAccountNonce, error)

    /** The Adyen components' owners and the views and configurations they need. */
    inner class AdyenComponents {
        val fragment: Fragment
            get() = this@CheckoutFragment
        val activity: FragmentActivity
            get() = requireActivity()

        fun createGooglePayConfiguration(amount: Amount, existingPaymentMethodRequired: Boolean): GooglePayConfiguration =
            GooglePayConfigurationBuilder(requireActivity(), this@CheckoutFragment).build(amount, existingPaymentMethodRequired)

        fun createCardView(): CardView = CardView(requireContext())
    }

    /** What the payment is made with. */
    class PaymentSession(val paymentMethods: PaymentMethods?)

    /** Starts the checkout of the item again after a failed app redirect (SwitchRunnable kind 2). */
    fun interface Callback {
        fun onCheckout(item: Item, token: String?)
    }

    /** The host activity when it restarts the checkout; otherwise the sheet is only dismissed. */
    val callback: Callback
        get() = activity as? Callback ?: Callback { _, _ -> }

    val session: UserSession
        get() = UserSession.instance

    val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /** Made by the app's view-model factory, which the host activity hands out. */
    val paymentViewModel: PaymentViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** The payment model takes arguments: it comes from the app's factory, as the activity hands it out. */
    override fun getDefaultViewModelProviderFactory(): androidx.lifecycle.ViewModelProvider.Factory =
        requireActivity().defaultViewModelProviderFactory

    val viewModel: EmbeddedCheckoutViewModel
        get() = checkoutViewModel

    fun viewModel(): EmbeddedCheckoutViewModel = checkoutViewModel

    @JvmField
    var binding: CheckoutBinding? = null

    var bottomSheet: BottomSheetBehavior<View>? = null

    /** The method this sheet pays with. */
    var paymentMethod: PaymentMethods? = null

    /** The method of the payment waiting for an action's result. */
    var pendingPaymentMethod: PaymentMethods? = null
        private set

    var isActionPending: Boolean = false
    var isCancelling: Boolean = false

    /** When the order was reserved (epoch milliseconds). */
    var checkoutOpenedAt: Long = 0L
        private set

    var isDonation: Boolean = false
        private set
    private var returnUrl: String? = null

    @JvmField
    var loadingPopup: ProgressController? = null

    val loadingDialog: ProgressController?
        get() = loadingPopup
    val progressController: ProgressController?
        get() = loadingPopup

    @JvmField
    var fakeDoorDialog: FakeDoorPaymentDialog? = null

    @JvmField
    var googlePayComponent: GooglePayComponent? = null

    val adyenComponents = AdyenComponents()
    val awaitComponent = AwaitComponent()
    val qrCodeComponent = QRCodeComponent()
    val threeDs2Component = Adyen3DS2Component()
    val actionComponent = RedirectComponent()

    private var brainTreeToken: String? = null
    val brainTreeClient: BraintreeClient by lazy { BraintreeClient(requireContext(), brainTreeToken.orEmpty()) }
    var cardClient: CardClient? = null
    var payPalClient: PayPalClient? = null
    val venmoClient: VenmoClient? by lazy { if (brainTreeToken == null) null else VenmoClient(brainTreeClient) }
    val googlePayClient: GooglePayClient? by lazy { if (brainTreeToken == null) null else GooglePayClient(brainTreeClient) }
    val threeDSecureClient: ThreeDSecureClient? by lazy { if (brainTreeToken == null) null else ThreeDSecureClient(brainTreeClient) }

    /** Results of the payment actions (redirect, await, QR code, 3-D Secure). */
    val actionObserver = PaymentEventObserver(this, 1)

    /** An action that failed ends the payment unpaid; the user may choose again. */
    val errorObserver = Observer<ComponentError> { error ->
        isActionPending = false
        setLoading(false)
        Toast.makeText(requireContext(), error.errorMessage ?: getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
    }

    /** The price of the chosen quantity, with taxes. */
    val price: Price?
        get() = checkoutViewModel.getPriceCalculation(checkoutViewModel.quantity)?.priceIncludingTaxes

    val orderAmount: Price?
        get() = price

    val selectedQuantity: Int
        get() = checkoutViewModel.quantity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheetBinding = CheckoutBinding.inflate(inflater, container, false)
        binding = sheetBinding
        return sheetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        paymentMethod = args.getParcelable("selectedPaymentMethod")
        isDonation = args.getBoolean("isDonation")
        returnUrl = args.getString("returnUrl")
        checkoutOpenedAt = args.getLong("orderCreatedAt")
        brainTreeToken = args.getString("brainTreeToken")

        dialog?.setOnShowListener {
            val sheet = (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) {
                bottomSheet = BottomSheetBehavior.from(sheet).also { behavior ->
                    behavior.addBottomSheetCallback(BottomSheetStateCallback(this))
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        binding!!.ivClose.setOnClickListener(BottomSheetClickListener(this))
        paymentViewModel.paymentState.observe(viewLifecycleOwner, PaymentEventObserver(this, 0))

        val method = paymentMethod
        if (method == null) {
            onMissingPaymentData()
        } else {
            paymentViewModel.selectPaymentMethod(method)
        }
    }

    fun showPaymentTitle(@StringRes title: Int, price: String?) {
        binding?.tvPaymentTitle?.setText(title)
        binding?.tvPaymentPrice?.text = price
    }

    fun showPayButton() {
        binding?.btnPay?.visibility = View.VISIBLE
    }

    fun updatePendingPaymentMethod(method: PaymentMethods) {
        pendingPaymentMethod = method
    }

    fun paymentSession(): PaymentSession = PaymentSession(paymentMethod)

    fun resetErrors() {
        binding?.textInputLayoutPostalCode?.error = null
    }

    fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    fun setProgressVisible(visible: Boolean) = setLoading(visible)

    fun showProgress() = showLoading()

    fun showLoading() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val popup = loadingPopup ?: ProgressController(activity).also { loadingPopup = it }
        popup.show(view)
    }

    fun hideLoading() {
        loadingPopup?.hide()
    }

    fun dismissLoading() = hideLoading()

    /** Pays the reserved order with [payload] for the sheet's method. */
    fun authorizePayment(payload: AuthorizationPayload) {
        val orderId = checkoutViewModel.orderId
        val method = paymentMethod
        if (orderId == null || method == null) {
            onMissingPaymentData()
            return
        }
        showLoading()
        paymentViewModel.authorizePayment(payload, method, orderId, checkoutOpenedAt)
    }

    fun submitPayment(payload: AuthorizationPayload) = authorizePayment(payload)

    fun submitAuthorization(payload: AuthorizationPayload) = authorizePayment(payload)

    /** Pays on the provider's side: the provider answers with the action to carry out. */
    fun startAdyenPayment(method: PaymentMethods) {
        val type = method.adyenPayload?.let { runCatching { JSONObject(it).optString("type", null) }.getOrNull() }
        authorizePayment(
            AuthorizationPayload(
                paymentType = method.paymentType?.name,
                type = "adyenAuthorizationPayload",
                payload = JSONObject().put("type", type).toString(),
            )
        )
    }

    /** Pays with the saved card [storedPaymentMethod] without further input. */
    fun handleStoredPaymentMethod(storedPaymentMethod: StoredPaymentMethod) {
        val orderId = checkoutViewModel.orderId
        val method = paymentMethod
        if (orderId == null || method == null) {
            onMissingPaymentData()
            return
        }
        showLoading()
        paymentViewModel.authorizeStoredPayment(method, orderId, checkoutOpenedAt)
    }

    /** Back or a tap outside closes the sheet as its close button does. */
    override fun onCancel(dialog: DialogInterface) = handleCancellation(null)

    /** The payment was given up: the order is released and the sheet closes. */
    fun handleCancellation(reason: String?) {
        hideLoading()
        isCancelling = true
        checkoutViewModel.cancelPaymentIntent()
        dismissAllowingStateLoss()
    }

    fun retryPayment() {
        hideLoading()
        paymentMethod?.let { paymentViewModel.selectPaymentMethod(it) }
    }

    /** 3-D Secure results go to the same observers as the other actions. */
    fun prepareThreeDSecure() {
        threeDs2Component.observe(viewLifecycleOwner, actionObserver)
        threeDs2Component.observeErrors(viewLifecycleOwner, errorObserver)
    }

    /** Data the payment needs is missing: the user is told and the sheet closes. */
    fun onMissingPaymentData() {
        hideLoading()
        context?.let { Toast.makeText(it, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
        dismissAllowingStateLoss()
    }

    fun handleMissingOrder() = onMissingPaymentData()

    fun showError() {
        hideLoading()
        context?.let { Toast.makeText(it, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
    }

    fun showAlertPopup(builder: AlertPopup.Builder) {
        if (isAdded) builder.show(childFragmentManager)
    }

    /** A popup over the activity, shown even after this sheet closed. */
    fun showPopup(@StringRes title: Int, @StringRes description: Int?) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(title).apply {
            if (description != null) setMessage(description)
        }.setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * The order [orderId] is paid: the state after its pickup window is checked then
     * (CheckIfUnredeemedJob), the sheet closes and the host hears which order it was.
     */
    fun showOrder(orderId: String) {
        hideLoading()
        context?.let { CheckIfUnredeemedJob.schedule(it, orderId, checkoutViewModel.item?.pickupInterval?.intervalEnd) }
        if (isAdded) {
            parentFragmentManager.setFragmentResult("payment", Bundle().apply {
                putString("orderId", orderId)
                putInt("quantity", checkoutViewModel.quantity)
            })
        }
        dismissAllowingStateLoss()
    }

    /** The checkout ends with the paid order [orderId]. */
    fun finishCheckout(orderId: String) = showOrder(orderId)

    fun onOrderCancelled() {
        showPopup(R.string.order_has_been_canceled_popup_title, R.string.order_has_been_canceled_popup_description)
        dismissAllowingStateLoss()
    }

    fun showCancelError(@StringRes message: Int) {
        showPopup(message, null)
    }

    /** Sets the quantity to [quantity], within 1 and the most the user may buy. */
    fun setQuantity(quantity: Int) {
        checkoutViewModel.quantity = quantity.coerceIn(1, maxOf(checkoutViewModel.maxQuantity, 1))
        binding?.maxAmountText?.visibility = View.GONE
        binding?.tvPaymentPrice?.text = PriceFormatter.format(price, 1)
    }
}

/*
 * Runs a checkout bottom sheet through three panels: alerts about the item, an order overview with
 * quantity and price, and a list of payment options. Factories put the item, entry source, return
 * URL and at most one mode flag into the arguments. onViewCreated reads these, fills the alert
 * list, picks the starting panel and observes LiveData on the view model shared with the activity.
 * bindPaymentOptions then sets up the buy button and options adapter from the first payment
 * method. Reserving calls createOrder; onResultChanged either opens a separate payment fragment
 * and dismisses this sheet, or moves to the options panel.
 */
package app.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import analytics.Analytics
import analytics.AnalyticsEvent
import app.checkout.address.ConfirmDialogFragment
import app.checkout.address.ConfirmPopupBuilder
import app.checkout.address.EmbeddedCheckoutDialog
import app.checkout.address.ErrorViewFragment
import dialogs.FakeDoorPaymentDialog as FakeDoorVoucherDialogFragment
import app.checkout.address.ProgressController
import app.checkout.address.ReservationAlertView
import app.databinding.SheetBinding
import app.db.dao.UserSession
import app.formatting.PriceFormatter
import app.payment.GooglePayConfigurationBuilder as CallbackGooglePayConfiguration
import app.navigation.AppHelpers.isNotEmpty as isNotNullOrEmpty
import app.navigation.AppHelpers.openInWebView as openWebView
import extensions.setOnClickAction
import extensions.setVisible as setVisibleOrGone
import app.ui.payment.PaymentMethodsAdapter
import util.AnimationListener
import util.DateParser as DateUtils
import util.ViewUtils

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.res.ColorStateList
import androidx.core.widget.ImageViewCompat

import org.json.JSONObject

/**
 * The voucher-dialog and dialog-callback interfaces are served by onBackWithoutVoucher,
 * onDialogClosed and onDismissRequested further down.
 */
class EmbeddedCheckoutFragment : HiltBottomSheetFragment(), FakeDoorVoucherDialogFragment.Listener, EmbeddedCheckoutDialog.Callback {

    /**
     * Every factory makes a new fragment, sets isCancelable to false and stores "item",
     * "enter_from" and "return_url". onViewCreated tests the mode flags in this order:
     * "should_cancel", "no_provider_installed", "user_aborted". With none set, the sheet starts on
     * the alerts panel.
     */
    companion object EmbeddedCheckoutFactory {

        /** The factories under the name the Java callers use. */
        @JvmField
        val FACTORY: EmbeddedCheckoutFactory = this

        /** Set by MainActivity when it was started after the splash (ACTION ordinal 0). */
        var launchedFromAction = false

        /**
         * Starts on the overview panel. The payment intent is cancelled 100 ms after the view is
         * created, and the canceled popup follows after 500 ms only when showDialog is true. A
         * null returnUrl makes onViewCreated dismiss at once.
         */
        fun newCancelInstance(item: Item?, enterFrom: String?, returnUrl: String?, showDialog: Boolean): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            bundle.putString("enter_from", enterFrom)
            bundle.putString("return_url", returnUrl)
            bundle.putBoolean("should_cancel", true)
            bundle.putBoolean("show_dialog", showDialog)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This is the normal entry at step 0. The "Source" analytics value in onViewCreated reads
         * "enter_from" and "fillerType" from the view model's savedStateHandle, not from these
         * arguments.
         */
        fun newInstance(item: Item?, enterFrom: String?, returnUrl: String, fillerType: String?): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            bundle.putString("enter_from", enterFrom)
            bundle.putString("return_url", returnUrl)
            bundle.putString("fillerType", fillerType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Delegates to newInstance unchanged, so the result is identical to calling it directly.
         */
        fun newInstanceWithFiller(item: Item?, enterFrom: String?, returnUrl: String, fillerType: String?): EmbeddedCheckoutFragment =
            newInstance(item, enterFrom, returnUrl, fillerType)

        /**
         * The order sheet opened from a limited-time offer; [showFomoSavedPrice] is kept in the
         * arguments as "show_fomo_saved_price".
         */
        fun newFomoInstance(item: Item?, enterFrom: String?, returnUrl: String, showFomoSavedPrice: Boolean): EmbeddedCheckoutFragment {
            // requireArguments cannot throw here because newInstance has just set the bundle, so
            // the flag is added to that same bundle.
            val fragment = newInstance(item, enterFrom, returnUrl, null)
            fragment.requireArguments().putBoolean("show_fomo_saved_price", showFomoSavedPrice)
            return fragment
        }

        /**
         * Kotlin tells this overload apart from the fillerType one only by the type of the last
         * parameter: Boolean here, String? there.
         */
        fun newInstance(item: Item?, enterFrom: String?, returnUrl: String, showFomoSavedPrice: Boolean): EmbeddedCheckoutFragment =
            newFomoInstance(item, enterFrom, returnUrl, showFomoSavedPrice)

        /**
         * Starts on the overview panel and moves to the payment options panel 100 ms after the
         * view is created.
         */
        fun newNoProviderInstance(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            bundle.putString("enter_from", enterFrom)
            bundle.putString("return_url", returnUrl)
            bundle.putBoolean("no_provider_installed", true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same start as the no-provider case, but the options panel is opened after 500 ms instead
         * of 100 ms.
         */
        fun newUserAbortedInstance(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            bundle.putString("enter_from", enterFrom)
            bundle.putString("return_url", returnUrl)
            bundle.putBoolean("user_aborted", true)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index into steps: 0 is alerts, 1 is the overview and 2 is payment options. onViewCreated
     * sets it directly, while animateToStep updates it only after its fade-out has finished.
     */
    var currentStep: Int = 0

    var item: Item? = null
    /**
     * Holds the shouldDismiss value of the latest cancelPayment call.
     */
    var cancelled: Boolean = false
    /**
     * Time in milliseconds, taken on both branches of onResultChanged and passed to
     * CheckoutFragment as "orderCreatedAt".
     */
    var orderCreatedAt: Long = 0L

    /**
     * Non-null only between onCreateView and onDestroyView. Most methods dereference it with !!,
     * so they must run while the view exists.
     */
    var binding: SheetBinding? = null

    /**
     * Scoped to the activity, so values such as toastQuantity and currentPaymentMethod are shared
     * with the activity and outlive this sheet.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /**
     * Filled in onViewCreated with exactly three panels in step order; 4 is only the initial
     * capacity.
     */
    var steps = ArrayList<View>(4)

    /**
     * Set when the dialog is first shown. Until then it is null and animateToStep skips the sheet
     * state change.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null

    var paymentAdapter: PaymentMethodsAdapter? = null

    /**
     * Closed and cleared by cancelPayment.
     */
    var paymentDialog: EmbeddedCheckoutDialog? = null
    /**
     * Kept so onBackWithoutVoucher can close the fake-door dialog that showFakeDoorVoucherFragment
     * opened.
     */
    var pendingDialog: FakeDoorVoucherDialogFragment? = null

    /**
     * Created lazily by showLoading and reused. Most observers and animateToStep hide it.
     */
    var loadingOverlay: ProgressController? = null

    /**
     * Redraws the existing adapter's rows when paymentMethodsUpdated fires, without rebuilding the
     * adapter.
     */
    val issuerListener = Observer<Any?> {
        paymentAdapter?.notifyDataSetChanged()
    }

    /**
     * true continues to payment with the chosen method, or the first method when none is chosen.
     * That fallback assumes paymentMethods is non-empty. false hides the overlay and opens the
     * options panel.
     */
    override fun onResultChanged(result: Boolean) {
        if (result) {
            val selectedPaymentMethod = viewModel.currentPaymentMethod ?: viewModel.paymentMethods[0]

            orderCreatedAt = System.currentTimeMillis()
            // The active type is set in the view model before the payment fragment is built and
            // this sheet is dismissed.
            viewModel.setActivePaymentType(selectedPaymentMethod)
            openPaymentFragment(selectedPaymentMethod)
        } else {
            loadingOverlay?.hide()

            orderCreatedAt = System.currentTimeMillis()
            showPaymentOptions()
        }
    }

    /**
     * The show listener runs after the dialog window exists, which is the earliest point where the
     * Material sheet container can be found by its id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val d = it as BottomSheetDialog
                // design_bottom_sheet is the container view that BottomSheetDialog wraps the
                // content in, so BottomSheetBehavior.from works on it.
                val sheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (sheet != null) {
                    bottomSheet = BottomSheetBehavior.from(sheet)
                }
            }

            // Back works even though every factory sets isCancelable to false: on the payment step
            // it cancels the payment and steps back, on the first steps it dismisses. Returning
            // true consumes the key.
            setOnKeyListener(BackKeyListener(this@EmbeddedCheckoutFragment))
        }
    }

    /**
     * Inflates the binding, keeps it in the field for later methods and returns its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return SheetBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed means later calls see null instead of
        // views that are no longer shown.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are read before any UI work; the checks below depend on them.
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        // Only an exact "donation" value sets the flag; a null or any other source gives false.
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"

        // Without an item or return URL the sheet closes before any observer or click handler is
        // attached.
        if (item == null || returnUrl == null) {
            dismiss()
            return
        }

        // The item is stored in the view model's saved state under "item" before newOrder runs.
        // Later code reads item details both from this field and through model.item.
        viewModel.savedStateHandle["item"] = item
        viewModel.newOrder()
        // Confirming the alerts moves from step 0 to the overview panel.
        binding!!.btnAllergensPositive.setOnClickListener { animateToStep(1) }

        // Alert rows are appended in a fixed order: the food alert, then an optional date alert,
        // then an optional packaging alert.
        val builder = binding!!.llAllergensList

        // This row is always added. Manufacturer items get their own icon and texts plus a
        // food-info URL taken from the item, falling back to the view model's; other items pass a
        // null URL.
        builder.addView(ReservationAlertView(requireActivity(),
            if (!viewModel.isManufacturerItem) R.drawable.ic_magic_bag else R.drawable.ic_bag_icon,
            getString(if (!viewModel.isManufacturerItem) R.string.allergens_popup_title else R.string.mnu_allergens_popup_title_manufacture),
            getString(if (!viewModel.isManufacturerItem) R.string.allergens_popup_text_v2 else R.string.mnu_allergens_popup_text_v2),
            0,
            if(viewModel.isManufacturerItem) item?.information?.manufacturerInformation?.foodInfoUrl ?: viewModel.getManufacturerFoodInfoUrl() else null))

        if (item != null) {
            // Pickup is not today: warn about the date
            if (!DateUtils.isToday(item!!.pickupInterval.intervalStart)) {
                // The date and time placeholders of the description are both formatted from the
                // same intervalStart.
                builder.addView(
                    ReservationAlertView(requireActivity(),
                        R.drawable.ic_collection_timer,
                        getString(R.string.item_view_directions_certain_date_alert_header),
                        getString(
                            R.string.item_view_directions_certain_date_alert_description,
                            DateUtils.formatDate(
                                requireContext(),
                                item!!.pickupInterval.intervalStart
                            ),
                            DateUtils.formatTime(requireContext(), item!!.pickupInterval.intervalStart)
                        ),
                        1))
            }

            // Each of the three packaging options adds one row and one analytics event; any other
            // value adds nothing.
            when (item!!.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    builder.addView(ReservationAlertView(requireActivity(),
                        R.drawable.ic_recycler,
                        getString(R.string.item_view_directions_packaging_alert_header),
                        getString(R.string.item_view_directions_packaging_alert_description),
                        2))
                    Analytics.trackSingleProperty(
                        AnalyticsEvent.SCREEN_PACKAGING_PROMPT,
                        "Manufacturers_Item",
                        viewModel.isManufacturerItem
                    )
                }
                // Both fee options log the same SCREEN_PACKAGING_FEE_PROMPT event and differ only
                // in their texts.
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    builder.addView(ReservationAlertView(requireActivity(),
                        R.drawable.ic_packaging_fee_info,
                        getString(R.string.item_view_packaging_additional_charge_alert_title),
                        getString(R.string.item_view_packaging_additional_charge_alert_description),
                        2))
                    Analytics.trackSingleProperty(
                        AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT,
                        "Manufacturers_Item",
                        viewModel.isManufacturerItem
                    )
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    builder.addView(ReservationAlertView(requireActivity(),
                        R.drawable.ic_packaging_fee_info,
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                        2))
                    Analytics.trackSingleProperty(
                        AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT,
                        "Manufacturers_Item",
                        viewModel.isManufacturerItem
                    )
                }
                else -> {}
            }
        }

        // The panels must be in steps before any animateToStep call, including the delayed ones
        // posted just below.
        steps.add(binding!!.llAllergens)
        steps.add(binding!!.llCheckout)
        steps.add(binding!!.llPaymentOptions)

        // The panels are switched directly, without animation, and currentStep is set to 1 so that
        // a later animateToStep fades out the overview panel.
        if (requireArguments().getBoolean("should_cancel", false)) {
            // The cancel request is posted 100 ms later on the main looper, not called inline.
            Handler(Looper.getMainLooper()).postDelayed({ viewModel.cancelPaymentIntent() }, 100)

            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE

            currentStep = 1

            val showDialog = requireArguments().getBoolean("show_dialog", false)

            // showCanceledPopup checks isAdded, so no popup appears if the sheet is gone when the
            // 500 ms delay ends.
            Handler(Looper.getMainLooper()).postDelayed({
                if (showDialog) {
                    showCanceledPopup()
                }
            }, 500)
        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            // After the delay, showPaymentOptions animates from step 1 to step 2.
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE

            currentStep = 1
            Handler(Looper.getMainLooper()).postDelayed({ showPaymentOptions() }, 100)
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE

            currentStep = 1
            Handler(Looper.getMainLooper()).postDelayed({
                showPaymentOptions()
            }, 500)
        } else {
            currentStep = 0
        }

        // The buy button and the Google Pay button both go through reserveOrder.
        binding!!.btnBuy.setOnClickAction { reserveOrder() }

        // The Google Pay button binding is nullable, so its click handler is attached only when
        // the layout provides it.
        val v = binding!!.btnGooglePayBlack?.root
        v?.setOnClickAction { reserveOrder() }
        // Shows the overlay and disables this button until a result arrives; the order is created
        // with false as the positional shouldSetCurrentOverview argument.
        binding!!.btnPaymentOther.setOnClickAction {
            showLoading()
            setPaymentButtonEnabled(false)
            Analytics.trackSingleProperty(
                AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                "Manufacturers_Item",
                viewModel.isManufacturerItem
            )
            viewModel.createOrder(false)
        }

        // Null values are ignored; a non-null value is handed to onResultChanged.
        val orderCreatedObserver = Observer<Boolean?> { hasPaymentMethod ->
            if (hasPaymentMethod != null) {
                onResultChanged(hasPaymentMethod)
            }
        }

        // A successful or already-finished abort both go the cancel-and-return path. A paid order
        // cannot be aborted and shows an error. Null and other states do nothing.
        val abortStateObserver = Observer<AbortState?> { state ->
            when (state) {
                AbortState.SUCCESS, AbortState.ALREADY_ABORTED -> {
                    loadingOverlay?.hide()
                    cancelPayment(true)
                }
                AbortState.CANNOT_ABORT_PAID_ORDER -> {
                    loadingOverlay?.hide()
                    showErrorPopup(R.string.generic_err_undefined_error)
                }
                else -> {}
            }
        }

        // The overlay is hidden even when the message is null.
        val errorMessageObserver = Observer<Int?> { message ->
            loadingOverlay?.hide()
            if (message != null) {
                showErrorPopup(message)
            }
        }

        val errorViewObserver = Observer<ErrorViewFragment.Args?> { args ->
            loadingOverlay?.hide()
            if (args != null) {
                showErrorView(args)
            }
        }

        // Any emission rebuilds the whole payment section through bindPaymentOptions.
        val paymentMethodsObserver = Observer<Any?> {
            loadingOverlay?.hide()
            bindPaymentOptions()
        }

        // Cancels the payment, returns to the overview panel and tells the user the order was
        // canceled.
        val orderCanceledObserver = Observer<Any?> {
            loadingOverlay?.hide()
            cancelPayment(true)
            animateToStep(1)
            showCanceledPopup()
        }

        // Reapplying the stored quantity clamps it again and redraws the breakdown with the new
        // calculation.
        val priceObserver = Observer<Any?> {
            setQuantityToggle(viewModel.toastQuantity)
        }

        val model = viewModel
        // Every observer is tied to viewLifecycleOwner, so all of them stop when the view is
        // destroyed.
        model.paymentMethodsLoaded.observe(viewLifecycleOwner, paymentMethodsObserver)
        model.paymentMethodsUpdated.observe(viewLifecycleOwner, issuerListener)
        // Non-null orderCreated values go to a PaymentObserver built around this fragment.
        model.orderCreated.observe(viewLifecycleOwner) { if (it != null) PaymentObserver(this, 1).onChanged(it) }
        model.abortState.observe(viewLifecycleOwner, abortStateObserver)
        model.errorMessage.observe(viewLifecycleOwner, errorMessageObserver)
        model.errorView.observe(viewLifecycleOwner, errorViewObserver)
        model.orderCanceled.observe(viewLifecycleOwner, orderCanceledObserver)
        model.priceCalculation.observe(viewLifecycleOwner, priceObserver)

        val storeName = model.companyName

        // The store name is hidden for manufacturer items and when the name is empty.
        if(!ViewUtils.isEmptyOrNull(storeName) && !viewModel.isManufacturerItem) {
            binding!!.tvStoreName.text = storeName
        } else {
            binding!!.tvStoreName.visibility = View.GONE
        }

        // The item name row is hidden when the name is empty; nothing changes when model.item is
        // null.
        val modelItem = model.item
        if (modelItem != null) {
            val itemName = ViewUtils.getItemName(requireContext(), modelItem)
            if (ViewUtils.isEmptyOrNull(itemName)) {
                binding!!.tvItemName.visibility = View.GONE
            } else {
                binding!!.tvItemName.text = itemName
            }
        }

        // With a null itemState the pickup row keeps its layout defaults. Otherwise donations hide
        // it, manufacturer items show the estimated delivery and other items show the formatted
        // pickup interval.
        val itemState = model.item?.itemState
        if (itemState != null) {
            val pickupInterval = model.item?.pickupInterval
            if (viewModel.isDonation) {
                binding!!.pickup.visibility = View.GONE
            } else if (viewModel.isManufacturerItem) {
                // The estimated delivery value fills the format placeholder as it is, including
                // when it is null.
                val estimatedDelivery = String.format(
                    getString(R.string.mnu_checkout_embedded_delivery_time),
                    item?.information?.manufacturerInformation?.estimatedDelivery
                )
                binding!!.tvPickupTime.text = estimatedDelivery
            } else if (pickupInterval != null) {
                binding!!.tvPickupTime.text = DateUtils.formatPickupInterval(
                    requireContext(),
                    pickupInterval,
                    itemState,
                    false
                )
            }
        }

        // This opening anchor tag plus "</a>" fill the two placeholders of the terms string.
        val termsText =  "<a href='" + UserSession.sharedInstance.session.termsUrl + "'>"
        var termsLabel: String

        // For manufacturer items the first placeholder receives the value of
        // getManufacturerFoodInfoUrl() as it is, not wrapped in an anchor tag.
        if(viewModel.isManufacturerItem) {
            termsLabel = resources.getString(R.string.mnu_checkout_overview_terms)
            termsLabel = String.format(termsLabel, viewModel.getManufacturerFoodInfoUrl(), "</a>")
        } else {
            termsLabel = resources.getString(R.string.checkout_view_terms_and_privacy_policy)
            termsLabel = String.format(termsLabel, termsText, "</a>")
        }

        // API 24 and later take the mode flag; older versions only have the one-argument form.
        val html: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(termsLabel, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(termsLabel)
            }

        // The SpannableString copy is mutable, which the span swap below needs.
        val spanned = SpannableString(html)

        if (binding != null) {
            binding!!.tvTerms.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.gray))

            if(viewModel.isManufacturerItem) {
                binding!!.tvTerms.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.black))
                // The cast assumes tvTerms sits in a LinearLayout; the 16 dp side margins apply to
                // manufacturer items only.
                val linearLayout = binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams
                linearLayout.marginStart = ViewUtils.dpToPx(16)
                linearLayout.marginEnd = ViewUtils.dpToPx(16)
                binding!!.tvTerms.layoutParams = linearLayout
            }
        }

        // Replace the plain links with spans that open them inside the app
        for (urlSpan: URLSpan in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            // Each URLSpan becomes a TermsLinkSpan with the same URL, so clicks go through the
            // network check and in-app web view.
            val trackedUrlSpan = TermsLinkSpan(urlSpan.url)
            val spanStart = spanned.getSpanStart(urlSpan)
            val spanEnd = spanned.getSpanEnd(urlSpan)
            // The old span is removed before the new one is set on the same start and end, so
            // exactly one link span covers each range.
            spanned.removeSpan(urlSpan)
            spanned.setSpan(trackedUrlSpan, spanStart, spanEnd, 0)
        }

        // LinkMovementMethod is what delivers taps to the spans' onClick.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = spanned

        //Surcharge fee
        val surchargeInfo = UserSession.sharedInstance.session.bankTransactionFee
        // A fee of 2 gives "2%", but only its nullness is used here: the warning row shows
        // whenever a fee is set.
        val surchargeReadableValue = if (surchargeInfo == null) null else "${surchargeInfo}%"
        binding!!.llFeeWarning.setVisibleOrGone(surchargeReadableValue != null)

        // Buying stays disabled until bindPaymentOptions runs, or until animateToStep(1) runs
        // while the view model is active.
        setBuyEnabled(false)

        // Both quantity buttons start disabled. Options already loaded into an active view model
        // are bound at once; otherwise they are loaded behind the overlay.
        if (model.shouldAutoStart) {
            setPrimaryButtonEnabled(false)
            setSecondaryButtonEnabled(false)
            if (viewModel.isActive && !viewModel.paymentMethods.isEmpty()) {
                loadingOverlay?.hide()
                bindPaymentOptions()
            } else {
                showLoading()
                model.loadPaymentMethods()
            }
        }

        // Donations skip the alerts and always start on the overview panel. The price shows only
        // when the view model is active; otherwise the loader shows.
        if (model.isDonation) {
            currentStep = 1

            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE

            if (model.isActive) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }

            Analytics.trackSingleProperty(
                AnalyticsEvent.SCREEN_CHECKOUT,
                "Manufacturers_Item",
                model.isManufacturerItem
            )

            // The first amount starts checked, matching the quantity of 1 that bindPaymentOptions
            // sets for donations.
            binding!!.donationOne.isChecked = true
            binding!!.donationTwo.isChecked = false
            binding!!.donationThree.isChecked = false

            binding!!.donationOne.setOnClickListener { selectDonationAmount(1) }
            binding!!.donationTwo.setOnClickListener { selectDonationAmount(2) }
            binding!!.donationThree.setOnClickListener { selectDonationAmount(3) }

            binding!!.tvTerms.visibility = View.GONE

            // Donations replace the quantity stepper with the three amount toggles and hide the
            // terms.
            binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)
            binding!!.donationQuantitySelector.visibility = View.VISIBLE
            binding!!.quantitySelector.visibility = View.GONE
        }

        // "See_More" wins over fillerType; with neither present the source is an empty string.
        val source = if (viewModel.savedStateHandle.get<String>("enter_from") == "See_More") {
            "See_More"
        } else {
            viewModel.savedStateHandle.get<String>("fillerType") ?: ""
        }

        // Two purchase-started events are sent each time the view is created, both carrying the
        // manufacturer flag.
        Analytics.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_STARTED,
            hashMapOf<String, Any?>(
                "Is_Donation" to viewModel.isDonation,
                "Manufacturers_Item" to viewModel.isManufacturerItem,
                "Source" to source
            )
        )

        Analytics.trackEvent(
            AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
            hashMapOf<String, Any?>(
                "Store_Name" to viewModel.companyName,
                "Manufacturers_Item" to viewModel.isManufacturerItem
            )
        )
    }

    /**
     * Requires at least one payment method, because the first method is read directly. The price
     * for quantity 1 is drawn first. The options list visibility set here is overridden by each
     * branch of the when below.
     */
    fun bindPaymentOptions() {
        setupPriceBreakdown(viewModel.getPriceBreakdown(1))
        setOptionsVisible(viewModel.paymentMethods.size > 1)

        // When sold out, the error view is shown and the sheet returns to the overview, but the
        // rest of the method still runs.
        if (viewModel.maxQuantity == 0) {
            val args = Bundle()
            args.putInt("title", R.string.reservation_error_title_sold_out)
            args.putInt("message", R.string.reservation_error_description_sold_out)
            val errorView = ErrorViewFragment()
            errorView.arguments = args
            errorView.show(childFragmentManager, "error_view")
            animateToStep(1)
        } else {
            // Reapplies the stored quantity, clamped to the new limits.
            setQuantityToggle(viewModel.toastQuantity)
        }

        // Each toggle gets the same label for its on, off and plain text, so checking it does not
        // change what it shows.
        if (viewModel.isDonation) {
            val donation1 = viewModel.getDonationLabel(1)
            val donation2 = viewModel.getDonationLabel(2)
            val donation3 = viewModel.getDonationLabel(3)

            binding?.let {
                it.donationOne.apply {
                    text = donation1
                    textOn = donation1
                    textOff = donation1
                    visibility = View.VISIBLE
                }

                it.donationTwo.apply {
                    text = donation2
                    textOn = donation2
                    textOff = donation2
                    visibility = View.VISIBLE
                }

                it.donationThree.apply {
                    text = donation3
                    textOn = donation3
                    textOff = donation3
                    visibility = View.VISIBLE
                }
            }

            setQuantityToggle(1)
            setBuyEnabled(true)
        } else {
            // The minus and plus buttons move toastQuantity by one; setQuantityToggle keeps the
            // result between 1 and maxQuantity.
            binding?.oldLayout?.visibility = View.VISIBLE
            binding?.ivDecreaseQuantity?.setOnClickListener {
                setQuantityToggle(viewModel.toastQuantity - 1)
            }
            binding?.ivIncreaseQuantity?.setOnClickListener {
                setQuantityToggle(viewModel.toastQuantity + 1)
            }
            setBuyEnabled(true)
        }

        // The card variants have a placeholder for the card's display value.
        val payWithCard = getString(if (viewModel.isDonation) R.string.checkout_view_donate_button_with_card_nr else R.string.checkout_view_buy_button_pay_with_card_nr)
        val payWithoutCard = getString(if (viewModel.isDonation) R.string.checkout_view_donate_button else R.string.checkout_view_buy_button)

        // The first matching branch wins: manufacturer item, then an active saved Adyen card, then
        // the Google Pay check for non-voucher or fake-door methods, and finally the voucher case.
        when {
            // The buy button click is replaced, so manufacturer items create the order directly,
            // without reserveOrder's loading overlay or analytics.
            viewModel.isManufacturerItem -> {
                setPayButtonVisible(false)
                setOptionsVisible(false)
                showButtonText("Continue")
                binding?.btnBuy?.setOnClickAction {
                    viewModel.createOrder(false)
                }
            }

            // providerType is compared case-sensitively.
            viewModel.paymentMethods[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false) &&
                    viewModel.paymentMethods[0].cardStatus == CardStatus.ACTIVE -> {
                setPayButtonVisible(true)
                setOptionsVisible(false)
                viewModel.currentPaymentMethod = viewModel.paymentMethods[0]
                val buttonTitle = String.format(payWithCard, viewModel.paymentMethods[0].displayValue)
                showButtonText(buttonTitle)
            }

            // Matches any provider other than "VOUCHER", and also a "VOUCHER" method whose type is
            // FAKE_DOOR.
            !viewModel.paymentMethods[0].paymentProvider.equals("VOUCHER", ignoreCase = false) ||
                    viewModel.paymentMethods[0].paymentType == PaymentType.FAKE_DOOR -> {
                // When Google Pay is available, the Google Pay button and the other-payment button
                // replace the buy button. Otherwise the options list shows and the buy button gets
                // the plain text.
                val onGooglePayChecked: (Boolean) -> Unit = { isAvailable ->
                    if (isAvailable) {
                        setPayButtonVisible(true)
                        setOptionsVisible(false)
                        binding?.btnBuy?.visibility = View.GONE
                        binding?.btnGooglePayBlack?.root?.visibility = View.VISIBLE
                    } else {
                        setPayButtonVisible(false)
                        setOptionsVisible(true)
                        showButtonText(payWithoutCard)
                    }
                }

                // The first Google Pay method with providerType "ADYEN" is picked; its
                // adyenPayload must be non-null.
                val googlePayMethod = viewModel.paymentMethods.firstOrNull {
                    it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "ADYEN"
                }
                val googlePayComponent: PaymentMethod? = if (googlePayMethod == null) {
                    null
                } else {
                    // The JSON payload is turned into the Adyen PaymentMethod that the
                    // availability check needs.
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayMethod.adyenPayload!!))
                }

                // Google Pay is only tried above API 22 (LOLLIPOP_MR1).
                if (googlePayComponent != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // The amount uses the total price for the stored quantity; a missing price
                    // gives an empty currency and 0.
                    val amount = Amount()
                    amount.currency = getTotalPrice()?.currency ?: ""
                    amount.value = getTotalPrice()?.minorUnits ?: 0

                    // For example, currency "EUR" with 450 minor units goes on to the check, while
                    // a zero total or an empty currency shows a toast and falls back.
                    if (amount.currency != "" && amount.value != 0) {
                        val googlePayConfig = CallbackGooglePayConfiguration(requireActivity(), this)
                            .build(amount, true)

                        // The availability result arrives through a callback, so the buttons may
                        // change after the rest of this method has already run.
                        GooglePayComponent.PROVIDER.isAvailable(
                            requireActivity().application,
                            googlePayComponent,
                            googlePayConfig,
                            ComponentAvailableCallback<GooglePayConfiguration> { isAvailable, _, _ ->
                                if (isAvailable) {
                                    // The Google Pay method becomes the current method only when
                                    // it is available.
                                    viewModel.currentPaymentMethod = googlePayMethod
                                }
                                onGooglePayChecked(isAvailable)
                            })
                    } else {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        onGooglePayChecked(false)
                    }
                } else {
                    onGooglePayChecked(false)
                }
            }

            else -> {
                // This is the voucher case: the first method becomes current and its display value
                // fills the card button text.
                setPayButtonVisible(true)
                setOptionsVisible(false)
                viewModel.currentPaymentMethod = viewModel.paymentMethods[0]
                // recurringInfo, paymentType and the display value are all asserted non-null here.
                val recurringInfo = viewModel.paymentMethods[0].recurringInfo!!
                val paymentType = viewModel.paymentMethods[0].paymentType!!
                val displayValue = recurringInfo.getDisplayValue(paymentType)!!
                val buttonTitle = String.format(payWithCard, displayValue)
                showButtonText(buttonTitle)
            }
        }

        // A new adapter is built on every bind; both action objects hold this fragment.
        val options = viewModel.getPaymentOptions()
        paymentAdapter = PaymentMethodsAdapter(
            requireActivity(),
            options,
            PaymentMethodsSelectedAction(this),
            PaymentMethodSelectedAction(this)
        )
        binding?.optionList?.adapter = (paymentAdapter)

        // Because animateToStep updates currentStep only after its fade, this may report the step
        // from before a pending animation.
        viewModel.setCurrentOverviewStep(currentStep)
    }

    /**
     * Exactly one toggle stays checked. The amount also serves as the quantity, so donation n is
     * priced with getPriceBreakdown(n).
     */
    fun selectDonationAmount(amount: Int) {
        binding!!.donationOne.isChecked = amount == 1
        binding!!.donationTwo.isChecked = amount == 2
        binding!!.donationThree.isChecked = amount == 3
        setQuantityToggle(amount)
    }

    /**
     * Clamps the request, redraws the breakdown, stores the quantity and sets both stepper
     * buttons: plus while below maxQuantity, minus while above 1.
     */
    fun setQuantityToggle(toastQuantity: Int) {
        // With maxQuantity 3, a request of 5 becomes 3 and 0 becomes 1. With maxQuantity 0 the min
        // gives 0 and the max lifts it to 1.
        val quantity = Math.max(Math.min(toastQuantity, viewModel.maxQuantity), 1)
        setupPriceBreakdown(viewModel.getPriceBreakdown(quantity))
        viewModel.toastQuantity = quantity
        setSecondaryButtonEnabled(quantity < viewModel.maxQuantity)

        // Reaching purchaseLimit also tints the plus button gray, whether or not
        // setSecondaryButtonEnabled already did.
        if (quantity == viewModel.purchaseLimit) {
            if (binding != null) {
                ImageViewCompat.setImageTintList(binding!!.ivIncreaseQuantity, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.light_gray)))
            }
        }

        // The max-quantity label is made invisible on every call.
        setPrimaryButtonEnabled(quantity > 1)
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * Disables both buy buttons and shows the overlay before logging and creating the order; the
     * result returns through the orderCreated observer.
     */
    fun reserveOrder() {
        setBuyEnabled(false)
        setPaymentButtonEnabled(false)
        showLoading()

        // Counts as saved when the first method is a voucher or a saved Adyen card.
        val isSavedPaymentMethod: Boolean =
            viewModel.paymentMethods[0].paymentProvider.equals("VOUCHER", ignoreCase = false) ||
                    viewModel.paymentMethods[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
        val isAdyenSavedMethod: Boolean =
            viewModel.paymentMethods[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)

        val hashMap = hashMapOf<String, Any?>("Is_Saved_Payment_Method" to isSavedPaymentMethod)

        // The method name and provider are logged only for saved Adyen cards; otherwise both are
        // null.
        val paymentMethodName = if (isAdyenSavedMethod) viewModel.paymentMethods[0].paymentType?.name else null
        val paymentProvider = if (isAdyenSavedMethod) viewModel.paymentMethods[0].paymentProvider else null

        hashMap["Payment_Method"] = paymentMethodName
        hashMap["Payment_Provider"] = paymentProvider
        // currentPaymentMethod is set by bindPaymentOptions for a saved card, an available Google
        // Pay or a voucher.
        hashMap["Is_Default_Payment_Method"] = viewModel.currentPaymentMethod != null
        hashMap["Manufacturers_Item"] = viewModel.isManufacturerItem
        Analytics.trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, hashMap)
        // The view model is told to set the current overview only when a method was already
        // chosen.
        viewModel.createOrder(shouldSetCurrentOverview = viewModel.currentPaymentMethod != null)
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing or destroyed;
     * otherwise it shows one reused overlay over this view.
     */
    fun showLoading() {
        if (context == null) {
            return
        }

        // findActivity resolves the activity from the fragment's context before its state is
        // checked.
        if (
            (FragmentComponentManager.findActivity(context) as Activity).isFinishing ||
            (FragmentComponentManager.findActivity(context) as Activity).isDestroyed
        ) {
            return
        }

        if(loadingOverlay == null) {
            loadingOverlay = ProgressController(requireContext())
        }

        loadingOverlay!!.show(requireView())
    }

    /**
     * Needs both a calculation and an item. It builds the rows as Subtotal, Sales tax, Total when
     * taxes are shown, or Total alone otherwise.
     */
    fun setupPriceBreakdown(calculation: PriceCalculation?) {
        if (calculation == null || item == null)
            return

        binding!!.priceLoader.visibility = View.GONE
        binding!!.quantityAndPrice.visibility = View.VISIBLE

        val list = ArrayList<PriceLine>()

        // The item's showSalesTaxes is asserted non-null.
        val isSalesTaxEnabled = viewModel.item?.information?.showSalesTaxes!!

        // Tax rows appear only when the item shows taxes and the calculation has a non-empty
        // salesTaxes.
        if (isSalesTaxEnabled && isNotNullOrEmpty(calculation.salesTaxes)) {
            list.add(
                PriceLine(
                    resources.getString(R.string.checkout_view_label_subtotal_amount),
                    PriceFormatter.format(calculation.priceExcludingTaxes, 1),
                    false
                )
            )

            // The subtotal can appear without a tax row when totalAppliedTaxes is null.
            val totalAppliedTaxes = calculation.totalAppliedTaxes
            if (totalAppliedTaxes != null) {
                list.add(
                    PriceLine(
                        getString(R.string.checkout_sales_tax),
                        PriceFormatter.format(totalAppliedTaxes, 1),
                        false
                    )
                )
            }
        }

        // The total row is always last and is the only emphasized row.
        list.add(
            PriceLine(
                resources.getString(R.string.checkout_view_label_total_amount),
                PriceFormatter.format(calculation.priceIncludingTaxes, 1),
                true
            )
        )

        binding!!.priceParts.adapter = PriceBreakdownAdapter(requireContext(), list)

        if (!viewModel.isDonation) {
            // The quantity label is written only for non-donations; getSelectedQuantity parses it
            // back.
            binding!!.tvSelectedQuantity.text = calculation.quantity.toString()
        }
    }

    /**
     * Without an item id, the payment is cancelled, the sheet goes back to the overview and a
     * toast is shown.
     */
    fun openPaymentFragment(paymentMethod: PaymentMethods) {
        if (item?.information?.itemId == null) {
            loadingOverlay?.hide()

            cancelPayment(false)
            animateToStep(1)

            Toast.makeText(
                requireContext(),
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        val isFromDonation = viewModel.isDonation
        // This cannot be null here, because onViewCreated dismissed the sheet when the return URL
        // was missing.
        val returnUrl = requireArguments().getString("return_url")!!
        val createdAt = orderCreatedAt
        val itemId = item!!.information.itemId!!
        val brainTreeToken = viewModel.brainTreeToken

        // The new fragment receives everything the payment step needs through its arguments, since
        // this sheet is about to go away.
        val fragment = CheckoutFragment()
        val bundle = Bundle()
        bundle.putParcelable("selectedPaymentMethod", paymentMethod)
        bundle.putBoolean("isDonation", isFromDonation)
        bundle.putString("returnUrl", returnUrl)
        bundle.putLong("orderCreatedAt", createdAt)
        bundle.putString("itemId", itemId)
        bundle.putString("brainTreeToken", brainTreeToken)
        fragment.arguments = bundle

        // The dismissal is committed as a fragment transaction, so the fragment is still attached
        // when requireActivity is called below.
        dismissAllowingStateLoss()

        // The payment fragment goes on the activity's manager, not childFragmentManager, because
        // this fragment is being removed.
        fragment.show(
            (requireActivity() as AppCompatActivity).supportFragmentManager,
            "EmbeddedPaymentFragment"
        )
    }

    /**
     * A dismiss request cancels without the dismiss flag, and cancelPayment still returns to the
     * overview panel.
     */
    override fun onDismissRequested() {
        cancelPayment(false)
    }

    /**
     * Closes the fake-door dialog, if one is held, and logs that the user went back without a
     * voucher.
     */
    override fun onBackWithoutVoucher() {
        pendingDialog?.dismissAllowingStateLoss()

        Analytics.trackEvent(
            AnalyticsEvent.ACTION_APE_INTEREST,
            hashMapOf<String, Any?>("Selected" to "Back_NoVoucher", "Manufacturers_Item" to viewModel.isManufacturerItem)
        )
    }

    /**
     * Nothing happens when the dialog closes.
     */
    override fun onDialogClosed() {}

    /**
     * Moves to the options panel and logs the offered payment types.
     */
    fun showPaymentOptions() {
        animateToStep(2)

        // Wrappers without a payment method add null to the list.
        val paymentTypes = viewModel.getPaymentOptions()
            .map { wrapper -> wrapper.paymentMethods?.paymentType?.name }

        Analytics.trackEvent(
            AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            hashMapOf<String, Any?>(
                "Payment_Types" to paymentTypes,
                "Manufacturers_Item" to viewModel.isManufacturerItem
            )
        )
    }

    /**
     * Shows or hides the payment methods section.
     */
    fun setOptionsVisible(b: Boolean) {
        binding?.llPaymentMethods?.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the other-payment button, not btnBuy.
     */
    fun setPayButtonVisible(b: Boolean) {
        binding?.btnPaymentOther?.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * The step must be 0, 1 or 2, or the steps lookup throws. Step setup runs at once, but the
     * panel swap and currentStep update happen only after the 200 ms fade-out.
     */
    fun animateToStep(step: Int) {
        // Both panels are read before the animation. Two quick calls therefore both fade from the
        // same old panel, and asking for the current step fades it out and back in.
        val showView = steps[step]
        val hideView = steps[currentStep]

        // On the overview step an active view model gets the price and enabled buttons, while an
        // inactive one gets the loader. The options step hides the loader and enables the list.
        when (step) {
            1 -> if (viewModel.isActive) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE

                setBuyEnabled(true)
                setPaymentButtonEnabled(true)
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
            2 -> {
                binding!!.priceLoader.visibility = View.GONE
                binding!!.optionList.isEnabled = true
            }
        }

        // The sheet is set to half expanded on every step change once the behavior is known.
        bottomSheet?.let { it.state = BottomSheetBehavior.STATE_HALF_EXPANDED }
        loadingOverlay?.hide()

        // The end action runs when the fade-out finishes. For example, going from 0 to 1 fades
        // alerts out over 200 ms, hides them, then fades the overview in over 200 ms.
        val listener = AnimationListener()
        // currentStep and the view model's overview step change only here, after the old panel is
        // hidden.
        listener.endAction = {
            hideView.visibility = View.GONE

            showView.alpha = 0f
            showView.visibility = View.VISIBLE
            showView.animate()
                .setDuration(200)
                .alpha(1f)
                .start()

            currentStep = step
            viewModel.setCurrentOverviewStep(currentStep)
        }

        // The fade-out starts last, after the listener has been set up.
        hideView.animate()
            .setDuration(200)
            .alpha(0f)
            .setListener(listener)
            .start()
    }

    /**
     * Records the flag, closes any payment dialog, asks the view model to cancel the payment
     * intent and returns to the overview panel.
     */
    fun cancelPayment(shouldDismiss: Boolean) {
        cancelled = shouldDismiss
        paymentDialog?.dismissAllowingStateLoss()
        paymentDialog = null
        viewModel.cancelPaymentIntent()
        animateToStep(1)
    }

    /**
     * Controls the plus button: it stays clickable and green when enabled, and becomes unclickable
     * and gray otherwise.
     */
    fun setSecondaryButtonEnabled(b: Boolean) {
        binding!!.ivIncreaseQuantity.isClickable = b
        ImageViewCompat.setImageTintList(
            binding!!.ivIncreaseQuantity,
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (b) R.color.brand_green_dark else R.color.light_gray))
        )
    }

    /**
     * The other-payment button is disabled for clicks and in its enabled state alike.
     */
    fun setPaymentButtonEnabled(b: Boolean) {
        binding!!.btnPaymentOther.apply {
            isClickable = b
            isEnabled = b
        }
    }

    /**
     * Does nothing when the binding or buy button is missing.
     */
    fun setBuyEnabled(to: Boolean) {
        binding?.btnBuy?.apply {
            isClickable = to
            isEnabled = to
        }
    }

    /**
     * Controls the minus button the same way setSecondaryButtonEnabled controls the plus button.
     */
    fun setPrimaryButtonEnabled(b: Boolean) {
        binding?.ivDecreaseQuantity?.apply {
            isClickable = b
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (b) R.color.brand_green_dark else R.color.light_gray))
            )
        }
    }

    /**
     * This runs from delayed posts and observers, so it returns without showing anything once the
     * fragment is detached.
     */
    fun showCanceledPopup() {
        if (!isAdded) return
        ConfirmPopupBuilder(requireActivity()).apply {
            setTitle(R.string.order_has_been_canceled_popup_title)
            setDescription(R.string.order_has_been_canceled_popup_description)
            setPositiveText(R.string.order_has_been_canceled_popup_btn)
            animated = true
            anchorView = requireView()
            show()
        }
    }

    /**
     * The string resource is used as the popup title, with an OK button.
     */
    fun showErrorPopup(@StringRes title: Int) {
        if (!isAdded) return
        ConfirmPopupBuilder(requireActivity()).apply {
            setTitle(title)
            setPositiveText(android.R.string.ok)
            animated = true
            anchorView = requireView()
            show()
        }
    }

    /**
     * Shown in the child manager under "error_view", the same tag as the sold-out view, followed
     * by a return to the overview panel.
     */
    fun showErrorView(args: ErrorViewFragment.Args) {
        val errorView = ErrorViewFragment()
        errorView.arguments = args.bundle
        errorView.show(childFragmentManager, "error_view")
        animateToStep(1)
    }

    /** Shows the dialog [builder] describes, the same way as [showErrorView]. */
    fun showErrorFragment(builder: ConfirmDialogFragment.Builder) {
        builder.build().show(childFragmentManager, "error_view")
        animateToStep(1)
    }

    /**
     * Also makes btnBuy visible again, undoing the Google Pay branch that hides it.
     */
    fun showButtonText(title: String) {
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = title
    }

    /**
     * One row of the price breakdown; emphasized chooses the larger text style.
     */
    inner class PriceLine(val label: String, val amount: String, val emphasized: Boolean)

    /**
     * The 0 layout id goes unused because getView inflates its own row layout.
     */
    inner class PriceBreakdownAdapter(context: Context, objects: List<PriceLine>) : ArrayAdapter<PriceLine>(context, 0, objects) {
        var items = objects

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled row views are reused, and both text views are restyled each time.
            val view: View = convertView ?: LayoutInflater.from(context).inflate(R.layout.checkout_price_part_view, parent, false)

            val item = items[position]

            // The emphasized total row uses the black body style; other rows use the small gray
            // style.
            val style = if (item.emphasized) R.style.body_medium_black else R.style.body_small_medium_gray

            with (view) {
                with (findViewById<TextView>(R.id.tvLabel)) {
                    setTextAppearanceCompat(style)
                    text = item.label
                }

                with (findViewById<TextView>(R.id.tvAmount)) {
                    setTextAppearanceCompat(style)
                    text = item.amount
                }
            }

            return view
        }
    }

    /**
     * Returns null when the view model has no calculation for the stored quantity.
     */
    fun getTotalPrice(): Price? {
        val calculation = viewModel.getPriceBreakdown(viewModel.toastQuantity)
        return calculation?.priceIncludingTaxes
    }

    /**
     * Only digits can be parsed, so this must run after setupPriceBreakdown has written the label.
     */
    fun getSelectedQuantity(): Int {
        if (!viewModel.isDonation) return Integer.parseInt(binding!!.tvSelectedQuantity.text.toString())

        // When neither of the first two toggles is checked, the answer is 3.
        return when {
            binding!!.donationOne.isChecked -> 1
            binding!!.donationTwo.isChecked -> 2
            else -> 3
        }
    }

    /**
     * Applies a text style through TextViewCompat on each TextView.
     */
    private fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(this, resId)
    }

    /**
     * Each tap checks the network, then opens the URL in the in-app web view when it matches one
     * of the session URLs.
     */
    inner class TermsLinkSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            // Without a network, only a toast is shown.
            if (!ViewUtils.isNetworkAvailable(requireContext())) {
                Toast.makeText(context, requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT).show()

                return
            }

            // A URL that matches none of the three session URLs does nothing when tapped.
            val session = UserSession.sharedInstance.session
            when {
                url == session.privacyUrl -> {
                    openWebView(requireActivity(), "privacy", url, R.string.webview_privacy_title, false)
                }
                url == session.termsUrl -> {
                    openWebView(requireActivity(), "termsAndConditions", url, R.string.webview_terms_and_condition_title, false)
                }
                // Manufacturer terms open with the "privacy" key, the terms title and true as the
                // last flag.
                url == session.manufacturerTermsUrl -> {
                    openWebView(requireActivity(), "privacy", url, R.string.webview_terms_and_condition_title, true)
                }
            }
        }
    }

    /** Offers the fake-door voucher [method], which has no vouchers yet. */
    fun showFakeDoorVoucherFragment(method: PaymentMethods) {
        val dialog = FakeDoorVoucherDialogFragment()
        dialog.arguments = Bundle().apply {
            // The name and icon are put into the arguments only when present.
            method.recurringInfo?.getDisplayValue(PaymentType.FAKE_DOOR)?.let { putString("paymentMethodName", it) }
            method.icons?.largeIcons?.firstOrNull()?.url?.let { putString("paymentMethodIcon", it) }
        }
        // Kept so onBackWithoutVoucher can close it; shown under "ape_view".
        pendingDialog = dialog
        dialog.show(childFragmentManager, "ape_view")
    }

    /**
     * A voucher with fewer items left than the chosen quantity cannot pay: the user is told, and
     * true is returned.
     */
    fun showNotEnoughVoucherErrorMessage(method: PaymentMethods): Boolean {
        // A null itemsLeft returns false even for a voucher.
        val itemsLeft = method.recurringInfo?.itemsLeft ?: return false
        // For example, with 2 items left and a quantity of 3 the popup shows and true is returned;
        // with 3 left, false is returned.
        if (method.paymentType != PaymentType.VOUCHER || itemsLeft >= viewModel.toastQuantity) return false
        showErrorPopup(R.string.checkout_view_toast_voucher_not_applicable_for_quantity_title)
        return true
    }

    /**
     * orderId may be null and is logged as it is.
     */
    fun sendPaymentMethodSelectedFromListAnalytics(method: PaymentMethods, orderId: String?) {
        Analytics.trackEvent(
            AnalyticsEvent.ACTION_SELECT_PAYMENT_METHOD,
            hashMapOf<String, Any?>(
                "Payment_Method" to method.paymentType?.name,
                "Payment_Provider" to method.paymentProvider,
                "Order_Id" to orderId,
                "Manufacturers_Item" to viewModel.isManufacturerItem
            )
        )
    }
}

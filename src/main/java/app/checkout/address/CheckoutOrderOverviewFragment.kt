/*
 * Shows the checkout order overview: price, quantity, delivery estimate, item name and the address
 * passed in the "userAddress" argument. It also decides how payment is offered. Shared checkout
 * state is read from the activity-scoped EmbeddedCheckoutViewModel, and every click is forwarded
 * to the parent fragment through OrderOverViewListener. If the first payment method is an active
 * saved Adyen card, that card is selected and a labelled pay button appears. Otherwise an Adyen
 * Google Pay method is looked up and its availability is checked asynchronously, and the payment
 * icon row is shown only when Google Pay is unavailable.
 */
package app.checkout.address

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.CheckoutOverviewBinding
import extensions.setOnClickAction
import app.payment.GooglePayConfigurationBuilder
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.util.function.Consumer
import org.json.JSONObject

class CheckoutOrderOverviewFragment : Fragment() {
    /**
     * Contract the parent fragment must implement; each click handler casts parentFragment to it,
     * so a parent without it throws ClassCastException on click.
     */
    interface OrderOverViewListener {
        fun onEditRequested()
        fun onOtherPaymentRequested()
        fun onBuyRequested()
    }
    /**
     * Scoped to the activity, so quantity, payment methods and the selected method are shared with
     * the other checkout steps.
     */
    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    private lateinit var binding: CheckoutOverviewBinding

    /**
     * Remains null when the arguments carry no "userAddress"; the name, street and email views
     * then receive null text.
     */
    private var address: UserAddress? = null
    private val cache = mutableMapOf<Any, Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.checkout_order_overview, container, false)
        binding = CheckoutOverviewBinding.bind(view)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            getParcelable<UserAddress>("userAddress")?.let { address = it }
        }

        binding.priceLabel.text = viewModel.formatPrice(viewModel.quantity)
        binding.quantityInfo.text = String.format(getString(R.string.mnu_checkout_overview_quantity_label), viewModel.quantity)
        binding.timeField.text = String.format(getString(R.string.mnu_checkout_overview_time_info), viewModel.getItem()?.information?.manufacturerInformation?.estimatedDelivery)

        // Edit-info, edit-address and back all route to the same onEditRequested callback.
        binding.infoEditBtn.setOnClickAction { notifyParentEdit(this)}
        binding.adressEditBtn.setOnClickAction { notifyParentEdit(this)}
        binding.ibBack.setOnClickAction { notifyParentEdit(this) }
        binding.btnBuy.setOnClickAction { (parentFragment as OrderOverViewListener).onBuyRequested() }
        binding.btnPaymentOther.setOnClickAction { (parentFragment as OrderOverViewListener).onOtherPaymentRequested() }

        binding.parcelTitle.text = viewModel.getItem()?.information?.name
        binding.descriptionInfo.visibility = View.GONE

        binding.nameTv.text = address?.name
        binding.streetName.text = address?.address1
        binding.city.text = "${address?.postalCode} ${address?.city}"

        binding.emailInfo.text = address?.email
        address?.address2?.also {
            binding.streetNameTwo.text = it
            binding.streetNameTwo.visibility = View.VISIBLE
        }

        // Phone text is set only when both phone and country code are present: code "45" and phone
        // "12345678" give "45 12345678", shown as "+45 12345678". If either is null, the elvis
        // hides both the phone text and its icon.
        address?.phone?.let { phone ->
            address?.phoneCountryCode?.let { countryCode -> "$countryCode $phone" }
        }?.also {
            binding.phoneInfo.text = String.format("+%1s", it)
        } ?: run {
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }

        Analytics.trackEvent(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY)

        // Only the first entry of getPaymentMethods() is inspected; an empty list throws
        // IndexOutOfBoundsException here.
        if (viewModel.getPaymentMethods()[0].providerType.contains("adyenSavedPaymentMethod") && viewModel.getPaymentMethods()[0].cardStatus == CardStatus.ACTIVE) {
            setOtherPaymentVisible(true)
            showPaymentIcons(false)
            // Records the stored card as the chosen method in the shared view model.
            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]
            showPayButton(String.format(getString(R.string.mnu_checkout_overview_pay_btn_stored_card), viewModel.getPaymentMethods()[0].displayValue))
        } else {
            // Receives whether Google Pay can be used on this device
            val onGooglePayAvailability = Consumer<Boolean> { available -> showPaymentIcons(!available) }
            // Needs both the GOOGLEPAY type and exactly the provider type "adyenPaymentMethod";
            // the first match wins.
            val googlePayMethod = viewModel.getPaymentMethods().asSequence().find { it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod" }
            // The payload is parsed into an Adyen PaymentMethod, so a null payload throws on the
            // non-null assertion. The chain continues only above API 22. No match or an older
            // device falls through to the elvis below, which reports Google Pay unavailable and
            // returns.
            googlePayMethod
                ?.run { PaymentMethod.SERIALIZER.deserialize(JSONObject(this.adyenPayload!!)) }
                ?.takeIf { Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 }
                ?.also {
                    // Amount comes from the tax-inclusive price for the current quantity; a
                    // missing price yields an empty currency and 0.
                    val value = Amount().apply {
                        this.currency = getPrice()?.currency ?: ""
                        this.value = getPrice()?.minorUnits ?: 0
                    }
                    // With no currency or a zero amount, the availability check is skipped, an
                    // error toast shows and Google Pay is treated as unavailable, which shows the
                    // icon row.
                    if (value.currency.isNotEmpty() && value.value != 0) {
                        val config = GooglePayConfigurationBuilder(
                            requireActivity(), this
                        )
                            .build(
                                value,
                                true
                            )
                        // The answer arrives later through GooglePayAvailabilityCallback, which is
                        // given the fragment, the matched method and the availability consumer.
                        GooglePayComponent.PROVIDER.isAvailable(
                            requireActivity().application,
                            it,
                            config,
                            GooglePayAvailabilityCallback(this, googlePayMethod, onGooglePayAvailability)
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.generic_err_undefined_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        onGooglePayAvailability.accept(false)
                    }
                } ?: run {
                onGooglePayAvailability.accept(false)
                return
            }
        }
    }

    private fun notifyParentEdit(frag: CheckoutOrderOverviewFragment) {
       (frag.parentFragment as OrderOverViewListener).onEditRequested()
    }

    /**
     * Null when the view model has no price calculation for the current quantity.
     */
    private fun getPrice(): Price? {
        return viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes
    }

    private fun showPayButton(withTitle: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = withTitle
    }

    /**
     * Hiding only sets GONE; showing clears and rebuilds the row, so repeated calls do not stack
     * duplicate icons.
     */
    private fun showPaymentIcons(show: Boolean) {
        binding.llPaymentMethods.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return

        val paymentMethods = viewModel.getPaymentMethods()
        binding.llPaymentMethods.apply {
            removeAllViews()
            visibility = View.VISIBLE
        }
        // A set, so methods sharing an icon resource add it once: two card methods with the same
        // iconResId give one icon. HashSet iteration order is not fixed.
        val iconCache: MutableSet<Int> = HashSet()
        paymentMethods.forEach {
            // Each FAKE_DOOR method gets its own view from its first small icon URL, which is null
            // when icons are missing; these views precede the resource icons.
            if (it.paymentType == PaymentType.FAKE_DOOR) {
                val iconUrl = it.icons?.smallIcons?.get(0)?.url
                binding.llPaymentMethods.addView(PaymentIconView(requireActivity(), this, iconUrl))
            } else {
                // paymentType is asserted non-null for every non-FAKE_DOOR method.
                iconCache.add(it.paymentType!!.iconResId)
            }
        }
        iconCache.forEach { binding.llPaymentMethods.addView(PaymentIconView(requireActivity(), it)) }

        // With more than three icons, a global layout listener receives the row, the fragment and
        // the resource set to act once the row is laid out.
        if (binding.llPaymentMethods.childCount > 3)
            binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(
                PaymentIconsLayoutListener(binding.llPaymentMethods, this, iconCache)
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    private fun setOtherPaymentVisible(show: Boolean) {
        // Only the stored-card branch shows this button.
        binding.btnPaymentOther.visibility = if (show) View.VISIBLE else View.GONE
    }
}

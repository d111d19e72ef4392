/*
 * Hosts a checkout flow inside a dialog fragment. It opens an address form in its child container
 * and swaps the form back in when an edit is requested. When an address is confirmed, it shows a
 * progress view while the address is sent through the shared activity view model. Results go to
 * the optional Callback: buying reports whether the view model holds an address, choosing another
 * payment reports false, and back or an error asks for dismissal. ResultObserver watches the view
 * model's state and is handed this dialog. The status bar appearance changed on open is reversed
 * on dismiss.
 */
package app.checkout.address

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.checkout.ResultObserver
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.databinding.CheckoutOrderParcelContainerBinding
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.launch
import checkout.coroutines.updateUserAddress
import com.app.tgtg.customview.ManufactureAddressFragment as CheckoutAddressFragment
import app.checkout.address.CheckoutOrderOverviewFragment as ManufactureOverviewFragment

class EmbeddedCheckoutDialog(
    private val listener: Callback? = null
) : DialogFragment(),
    CheckoutAddressFragment.AddressDetailsListener,
    ManufactureOverviewFragment.OrderOverViewListener {

    /**
     * Scoped to the activity, so the address form and the overview read the same item and address
     * as every other user of that activity's view model.
     */
    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    private lateinit var binding: CheckoutOrderParcelContainerBinding
    /**
     * Created on first use, because requireContext only works once the fragment is attached.
     */
    private val lazyView: ProgressController by lazy { ProgressController(requireContext()) }

    interface Callback {
        fun onResultChanged(result: Boolean)
        fun onDismissRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
        // Made again by the fragment manager (rotation, process restore), the dialog has lost the
        // checkout it reports to: it closes, and the checkout's next step opens it afresh.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.checkout_order_parcel_container, container, false) as FrameLayout
        binding = CheckoutOrderParcelContainerBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch is undone by the matching branch in onDismiss, so the status bar appearance
        // differs only while this dialog is up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity?.window?.decorView?.apply {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and outside touches cannot close the dialog, so it leaves only through its
        // own dismiss calls below.
        isCancelable = false

        // The address form always opens first. It receives the view model's item and, when one
        // exists, the saved user address.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                CheckoutAddressFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("item", viewModel.item)
                        viewModel.userAddress?.let { putParcelable("userAddress", it) }
                    }
                }
            )
        }.commit()
        // Tied to the view's lifecycle, so state updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onEditRequested() {
        childFragmentManager.beginTransaction().apply {
            // The zeros leave the pop animations unset. This transaction is not added to the back
            // stack, so they would never play anyway.
            setCustomAnimations(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right, 0, 0)
            replace(
                R.id.fragment_container,
                CheckoutAddressFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("item", viewModel.item)
                        viewModel.userAddress?.let { putParcelable("userAddress", it) }
                    }
                }
            )
        }.commit()
    }

    override fun onOtherPaymentRequested() {
        dismiss()
        listener?.onResultChanged(false)
    }

    override fun onBuyRequested() {
        dismiss()
        // This is true only when the view model holds an address. A buy without an address
        // therefore reports the same false as choosing another payment.
        listener?.onResultChanged(viewModel.address != null)
    }

    override fun onBackClicked() {
        dismiss()
        listener?.onDismissRequested()
    }

    override fun onAddressConfirmed(userAddress: UserAddress) {
        // The progress view stays visible until hideProgress is called. The update runs in the
        // view model's scope, so it keeps going even if this dialog is dismissed.
        lazyView.show(binding.root)
        viewModel.viewModelScope.launch {
            viewModel.updateUserAddress(userAddress)
        }
    }

    /** Ends the loading view that onAddressConfirmed shows, once the update has answered. */
    fun hideProgress() = lazyView.hide()

    override fun onError() {
        // Unlike the other exits, this one notifies the listener before dismissing.
        listener?.onDismissRequested()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity?.window?.decorView?.apply {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onDismiss(dialog)
    }
}

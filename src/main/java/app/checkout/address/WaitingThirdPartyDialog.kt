/*
 * Full-screen, non-cancelable dialog shown while a third-party payment is pending. Its arguments
 * drive the view: an optional logo drawable, and an optional name string resource formatted into
 * two description lines and the cancel popup, with missing keys hiding those views. The cancel
 * button opens a confirmation popup whose negative button runs CancelOrderAction for this dialog.
 */
package app.checkout.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieCompositionFactory
import app.databinding.WaitForThirdPartyViewBinding
import app.favoriteitems.CompositionListener
import extensions.setOnClickAction
import com.app.tgtg.R

class WaitingThirdPartyDialog : DialogFragment() {
	companion object {
		const val defaultStyle = 0
	}

	var cancelListener: ThirdPartyCancelListener? = null
	private val cache = mutableMapOf<Any, Any>()
	lateinit var binding: WaitForThirdPartyViewBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Style 0 is the normal DialogFragment style; the theme supplies the full-screen look.
		setStyle(defaultStyle, R.style.full_screen_dialog)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = WaitForThirdPartyViewBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Each start stretches the window to fill the screen; a dialog without a window throws
		// here.
		dialog?.let { it.window!!.setLayout(MATCH_PARENT, MATCH_PARENT) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
		// Back presses and outside touches no longer dismiss the dialog.
		isCancelable = false

		if (requireArguments().containsKey("logo")) {
			// The fallback drawable is used only if the key holds no int.
			binding.paymentLogo.setImageResource(requireArguments().getInt("logo", R.drawable.card_outline))
		} else {
			binding.paymentLogo.visibility = View.INVISIBLE
		}

		if (requireArguments().containsKey("name")) {
			// The name argument is a string resource id whose text fills the format placeholders
			// of both description strings.
			val paymentName = requireContext().getString(requireArguments().getInt("name"))

			binding.descriptionMiddle.text = requireContext().getString(R.string.waiting_third_party_description_middle)
					.format(paymentName)
			binding.descriptionBottom.text = requireContext().getString(R.string.waiting_third_party_description_bottom)
					.format(paymentName)
		} else {
			binding.descriptionMiddle.visibility = View.INVISIBLE
			binding.descriptionBottom.visibility = View.INVISIBLE
		}

		// The logo animation loads asynchronously, and CompositionListener receives the result
		// with this dialog and 3.
		LottieCompositionFactory.fromAsset(context, "logo_animation.json")
				.addListener(CompositionListener(this, 3))

		val orderId = requireArguments().getString("orderId")
		binding.btnCancel.setOnClickAction {
			val description: String

			// Recomputed on each click with the same name rule; without a name the popup text is
			// used unformatted.
			if (requireArguments().containsKey("name")) {
				val paymentName = requireContext().getString(requireArguments().getInt("name"))
				description = getString(R.string.waiting_third_party_popup_description).format(paymentName)
			} else {
				description = getString(R.string.waiting_third_party_popup_description)
			}

			val builder = ConfirmPopupBuilder(requireActivity())
			builder.anchorView = requireView()
			builder.animated = true
			builder.setTitle(R.string.waiting_third_party_popup_title)
			builder.description = description
			builder.setPositiveText(R.string.waiting_third_party_popup_positive_btn)
			// The positive button runs no action, so the wait continues.
			builder.setPositiveAction(NoOpAction)
			builder.setNegativeText(R.string.waiting_third_party_popup_negative_btn)
			builder.negativeAction = CancelOrderAction(this, orderId)

			builder.show()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		cache.clear()
	}

	interface ThirdPartyCancelListener {
		fun onCancel(orderId: String?)
	}
}

/*
 * Shows a bottom sheet where the user picks a country, accepts the terms and continues a
 * third-party login through the LoginViewModel scoped to the host activity. When the view is
 * created, it shows the spinner, observes the view model's country list, error events and result
 * events, and then calls load(). The country list builds a CountryPopup. Selections from that
 * popup come back through TermsSheetCountryListener into showCountry, which updates the view
 * model, the label and the terms links. The continue button is enabled by the terms view's
 * onChecked callback and by result code 4. Pressing the button starts loginThirdParty only when a
 * network is available.
 */
package x4

import a8.handleError
import a8.isNetworkAvailable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.checkout.address.CountryPopup
import app.databinding.OnboardingBinding
import event.EventObserver as ViewEventObserver
import extensions.setOnClickAction
import app.navigation.visible
import login.LoginViewModel
import analytics.Analytics
import analytics.AnalyticsEvent

class TermsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the sheet and the activity share one LoginViewModel,
     * including its selectedCountry and its event streams.
     */
    val viewModel by activityViewModels<LoginViewModel>()
    var countryPopup: CountryPopup? = null
    var _binding: OnboardingBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView has inflated the layout.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loading.visibility = View.VISIBLE
        viewModel.apply {
            // Each emission replaces the popup with one built from the new country list. Until the
            // first emission, countryPopup stays null and taps on the country field do nothing.
            loginState().observe(this@TermsBottomSheet) { countries ->
                countryPopup = CountryPopup(requireContext(), countries, TermsSheetCountryListener(this@TermsBottomSheet))
            }

            // Any error event is handed to handleError and then closes the sheet.
            errorEvents.observe(this@TermsBottomSheet, ViewEventObserver {
                requireContext().handleError(it)
                dismiss()
            })

            resultEvents.observe(this@TermsBottomSheet, ViewEventObserver {
                // Codes 1, 3 and 5 are ignored. Code 4 hides the spinner and re-enables continue
                // so the user can try again. Codes 2 and 6 show the event's message, or the
                // undefined-error text when messageRes is null. Code 7 shows the no-internet text.
                // Any other code falls back to the servers-busy text. Every toast branch then
                // dismisses the sheet.
                when (it.code) {
                    1, 3, 5 -> Unit
                    2 -> {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(
                                it.messageRes ?: R.string.generic_err_undefined_error
                            ),
                            Toast.LENGTH_SHORT
                        ).also { t -> t.show() }
                        dismiss()
                    }
                    4 -> {
                        binding.loading.visible(false)
                        binding.btnContinue.isEnabled = true
                    }
                    6 -> {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(
                                it.messageRes ?: R.string.generic_err_undefined_error
                            ),
                            Toast.LENGTH_SHORT
                        ).also { t -> t.show() }
                        dismiss()
                    }
                    7 -> {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                            Toast.LENGTH_SHORT
                        ).also { t -> t.show() }
                        dismiss()
                    }
                    else -> {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(
                                it.messageRes ?: R.string.generic_error_servers_are_busy
                            ),
                            Toast.LENGTH_SHORT
                        ).also { t -> t.show() }
                        dismiss()
                    }
                }
            })

            load()
        }

        binding.etCountryText.setOnClickAction {
            countryPopup?.show(it)
        }

        with(binding.termsView) {
            // With consent required, the checkbox state drives the continue button through
            // onChecked.
            setConsentRequired(true)
            showConsentOptions()
            onChecked = {
                binding.btnContinue.isEnabled = it
            }
        }

        binding.btnContinue.setOnClickAction {
            if (requireContext().isNetworkAvailable()) {
                // Disabling the button before the request stops a second tap from starting another
                // login until code 4 re-enables it or the sheet closes.
                binding.btnContinue.isEnabled = false
                binding.loading.visibility = View.VISIBLE
                viewModel.loginThirdParty(this@TermsBottomSheet)
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).also { t -> t.show() }
            }
        }

        Analytics.track(AnalyticsEvent.SCREEN_THIRDPARTY_TERMS)
    }

    fun showCountry(country: Country?) {
        viewModel.selectedCountry = country
        binding.termsView.country = country
        // A null country sets the no-country label and empty terms and privacy links. A country
        // with a missing URL likewise passes an empty string for that link.
        if (country == null) {
            binding.etCountryText.setText(R.string.terms_no_country_selected)
            binding.termsView.setTermsLinks(requireActivity(), "", "")
        } else {
            binding.etCountryText.text = country.displayName
            binding.termsView.setTermsLinks(requireActivity(), country.termsUrl ?: "", country.privacyUrl ?: "")
        }
    }
}

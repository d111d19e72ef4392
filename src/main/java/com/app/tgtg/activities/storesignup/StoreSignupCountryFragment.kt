package com.app.tgtg.activities.storesignup

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import app.checkout.address.CountryPopup
import com.app.tgtg.model.remote.Country

/**
 * The country step of the store sign-up: [countryText] shows the chosen country and a click on it
 * opens [countryPopup], which SwitchLiveDataObserver (kind 12) builds from the country list.
 */
class StoreSignupCountryFragment : Fragment() {

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }

    /** The chosen country, kept across configuration changes. */
    class CountryViewModel : ViewModel() {
        @JvmField
        var selectedCountry: Country? = null
    }

    val viewModel: CountryViewModel by viewModels()

    @JvmField
    var countryPopup: CountryPopup? = null

    @JvmField
    var countryText: TextView? = null
}

package app.storesignup

import app.checkout.address.CountryPopup
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment
import com.app.tgtg.model.remote.Country

/** Stores the country picked in the sign-up's country popup and shows it in the country field. */
class CountryPopupListener(private val fragment: StoreSignupCountryFragment) : CountryPopup.OnCountrySelectedListener {

    override fun onCountrySelected(country: Country) {
        fragment.viewModel.selectedCountry = country
        fragment.countryText?.text = country.displayName
    }
}
